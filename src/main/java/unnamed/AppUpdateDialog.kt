package unnamed

import androidx.fragment.app.DialogFragment

/** The update prompt: "OBJECT" is the AppVersionCover, "BOOLEAN" forces the update. */
class AppUpdateDialog : DialogFragment()
