/*
 * Finds which launcher entry is currently enabled and announces requests to switch to another
 * entry by index.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/** The launcher entries: the splash screen and its three aliases; exactly one is enabled at a time. */
class AliasHelper(private val context: Context) {
    val aliasChanged = EventEmitter<Int>()
    /**
     * Full class names come from prefixing the package to each short name. The list order sets the
     * index used by current and apply.
     */
    private val names = listOf("module.authenticate.ui.activity.SplashScreenActivity", "CustomGmailLauncherActivity",
        "CustomCameraLauncherActivity", "CustomGameLauncherActivity").map { ComponentName(context, "com.evneren.eightpm4d.$it") }

    /**
     * Returns the index in names of the first entry whose state is explicitly ENABLED. If none is,
     * -1 is raised to 0, which is the splash screen.
     */
    fun current() = names.indexOfFirst {
        context.packageManager.getComponentEnabledSetting(it) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }.coerceAtLeast(0)

    /**
     * Does not touch the package manager itself; switching entries is left to aliasChanged's
     * subscribers.
     */
    fun apply(index: Int) = aliasChanged.emit(index)
}
