package unnamed

import com.evneren.eightpm4d.util.ValidateModel

/** Maps typed text to whether it is filled in. */
object AmountTransformer : (CharSequence?) -> Boolean {
    @JvmField
    val INSTANCE = this

    override fun invoke(text: CharSequence?) = !text.isNullOrBlank()
}
