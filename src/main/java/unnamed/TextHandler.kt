package unnamed

import android.widget.TextView

/** Puts the strings it is handed into [textView]. */
class TextHandler(val textView: TextView)
