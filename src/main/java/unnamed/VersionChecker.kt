package unnamed

object VersionChecker {
    /** The manifest's versionName. */
    private const val APP_VERSION = "1.0.3"

    /** Positive when [version] is newer than the installed app, by dotted number parts. */
    @JvmStatic
    fun compare(version: String): Int {
        val other = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val mine = APP_VERSION.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(other.size, mine.size)) {
            val c = other.getOrElse(i) { 0 }.compareTo(mine.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
