package unnamed

import androidx.fragment.app.Fragment

class UpdateFragment : Fragment()
