/*
 * Holds four subjects for the picker's current choice. Nothing here keeps the item, name, id and
 * value in step, so each is set on its own.
 */
package unnamed

import android.app.Application

/** The picker's choice: the item, its name, id and value. */
class SpinnerPickerViewModel(application: Application) : BaseViewModel(application) {
    val selectedItem = ValueSubject<Any>()
    val selectedName = ValueSubject<String>()
    val selectedId = ValueSubject<Int>()
    val selectedValue = ValueSubject<String?>()
}
