/*
 * Wraps a Java class object as a single type value.
 */
package unnamed

class QualifiedType(val type: Class<*>)
