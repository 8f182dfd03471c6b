/*
 * Offers a static check that throws when an exclusive end index exceeds size; equal passes.
 */
package unnamed

open class IndexChecks() {
  constructor(value: Int) : this()

  companion object {
    @JvmStatic
    fun checkRangeBounds(toIndex: Int, size: Int) {
      if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
  }
}
