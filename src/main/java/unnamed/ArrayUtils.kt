package unnamed

object ArrayUtils {
    /** The first permission's result; callers compare it with PERMISSION_DENIED (-1). */
    @JvmStatic
    fun indexOfDenied(results: IntArray): Int = results.first()
}
