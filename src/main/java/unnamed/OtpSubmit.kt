/*
 * Helpers that write a received OTP into the input and publish a chosen country's code and flag.
 */
package unnamed

/** Puts the received [otp] into the OTP input. */
class OtpSubmitBlock(private val viewModel: OtpViewModel, private val otp: String, private val continuation: Any?) {
    fun run() = viewModel.inputEditText.setEditTextValue(otp)
}

/** The chosen country's calling code and flag. */
class CountrySelection {
    val code = ValueSubject<String?>()
    val flag = ValueSubject<String?>()

    fun select(code: String?, flag: String?) {
        // Code is emitted before flag, so a code observer runs while flag still holds the earlier
        // value.
        this.code.emit(code)
        this.flag.emit(flag)
    }
}
