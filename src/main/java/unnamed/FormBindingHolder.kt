/*
 * Wraps a nested binding that holds two edit texts given by the caller.
 */
package unnamed

import android.widget.EditText

class FormBindingHolder(val binding: Binding) {
    class Binding(val firstEditText: EditText, val secondEditText: EditText)
}
