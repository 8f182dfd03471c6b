package unnamed

/** Maps typed text to whether it is filled in. */
object TextCheck : (CharSequence?) -> Boolean {
    @JvmField
    val INSTANCE = this

    override fun invoke(text: CharSequence?) = !text.isNullOrBlank()
}
