package unnamed

/** Builds an empty instance of a type Gson could not construct otherwise. */
interface EnumSetFactory {
    fun create(): Any
}

class TypeConstructionException(message: String) : RuntimeException(message)
