package unnamed

object DateFormatter {
    /** At least 6 characters, with letters and digits. */
    @JvmStatic
    fun isValidPassword(password: String) = password.length >= 6 && password.any { it.isLetter() } && password.any { it.isDigit() }
}
