/*
 * Wraps a Koin bean definition in a factory, which builds a new instance on every request, and
 * indexes that factory under the definition's primary type in the module.
 */
package unnamed

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module

object FactoryRegistrar {
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun <T> register(definition: BeanDefinition<T>, module: Module): InstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }
}
