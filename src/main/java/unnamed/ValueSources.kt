package unnamed

interface ValueSources {
    fun interface Source {
        fun obtain(): Any?
    }
}
