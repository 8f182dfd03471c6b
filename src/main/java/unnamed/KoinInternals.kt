/*
 * Small holders shaped after Koin definition pieces: a factory function with its parameters, and a
 * scope definition whose Instance is built lazily from its factory. KoinTools only touches the
 * global Koin context.
 */
package unnamed

import org.koin.core.context.GlobalContext

/** Koin's definition internals as ProviderFunction and ResultSupplier read them. */
fun interface SingleFunction {
    fun create(parameters: Any?): Any?
}

class ModuleDefinition(@JvmField val definition: SingleFunction, @JvmField val parameters: Any?)

class ScopeKey

class Instance(@JvmField val value: Any?)

class ScopeDefinition(@JvmField val key: ScopeKey, private val factory: () -> Any?) {
    /**
     * The factory runs once, when holder is first read, and the result is reused after that.
     */
    @JvmField
    val holder: Lazy<Instance> = lazy { createInstance() }

    fun createInstance() = Instance(factory())
}

object KoinTools {
    /** Fails when Koin has not been started. */
    @JvmStatic
    fun ensureInitialized() {
        GlobalContext.get()
    }
}

class ValueHolder<T>(@JvmField val value: T)

class ScopeValue(@JvmField val instance: Instance)
