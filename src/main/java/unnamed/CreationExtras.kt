/*
 * Holds typed values for object creation in an insertion-ordered map keyed by Key, while Empty
 * answers null for every key. Equality, hash code and text depend only on that map, so two
 * instances with equal maps count as equal.
 */
package unnamed

abstract class CreationExtras {
  /** An empty [CreationExtras] that doesn't contain any extras. */
  object Empty : CreationExtras() {
    override operator fun <T> get(key: Key<T>): T? = null
  }

  interface Key<T>

  val extras: LinkedHashMap<Key<*>, Any?> = LinkedHashMap()

  abstract operator fun <T> get(key: Key<T>): T?

  final override fun equals(other: Any?): Boolean {
    if (other !is CreationExtras) return false
    return extras == other.extras
  }

  final override fun hashCode(): Int = extras.hashCode()

  final override fun toString(): String = "CreationExtras(extras=$extras)"
}
