/*
 * Holds only the name input view passed to its constructor.
 */
package unnamed

import com.evneren.eightpm4d.common.view.CustomSpinnerEditText

class EditProfileViewModel(@JvmField val nameInput: CustomSpinnerEditText)
