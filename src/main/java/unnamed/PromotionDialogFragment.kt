package unnamed

import androidx.fragment.app.DialogFragment

class PromotionDialogFragment : DialogFragment()
