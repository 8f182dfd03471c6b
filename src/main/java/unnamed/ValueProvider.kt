package unnamed

fun interface ValueProvider {
    fun get(): Any?
}

fun interface DateSelectionListener {
    fun onDateSelected(date: Long)
}

fun interface ValueFunction {
    fun apply(value: Any?): Any?
}

interface ByteSequence {
    fun size(): Int
    fun byteAt(index: Int): Byte
}

interface HintTextProvider {
    fun getHintText(): CharSequence?
}
