// Stands for SoLoader's recovery strategies and APK reader (SoLoader has native code and is not had here).
package unnamed

import android.content.Context

/**
 * Declares no recover method, unlike SoLoader's RecoveryStrategy, so nothing here recovers.
 */
interface Check

class CheckChain(val checks: Array<Check>) : Check

class ApkReader {
    var path: String? = null
    fun load(path: String?) { this.path = path }
}

class ApkCheck(val context: Context, val reader: ApkReader) : Check

class CountCheck(val count: Int) : Check

class BasicCheck : Check

class ModeApkCheck(val mode: Int, val context: Context, val reader: ApkReader) : Check

class PhoneValidator(val count: Int) : Check {
    companion object {
        /** Maps a tick to the time it fired. */
        @JvmField
        val DEFAULT: (Long) -> Any? = { System.currentTimeMillis() }
    }
}
