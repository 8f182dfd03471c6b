/*
 * Its single method builds a component from a DependencyContainer and can be written as a lambda.
 */
package unnamed

/** A Firebase component factory. */
fun interface ComponentProvider {
    fun create(container: DependencyContainer): Any?
}
