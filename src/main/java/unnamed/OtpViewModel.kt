/*
 * Gives OTP helpers access to the screen's spinner-style input field.
 */
package unnamed

import com.evneren.eightpm4d.common.view.CustomSpinnerEditText

class OtpViewModel(@JvmField val inputEditText: CustomSpinnerEditText)
