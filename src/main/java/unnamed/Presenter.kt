/*
 * A screen exposes a Router whose navigateBack finishes its activity; ActionRunner.Callback wraps
 * an action that returns a value.
 */
package unnamed

import android.app.Activity

/** A screen that can be led back. */
interface Presenter {
    val router: Router
}

class Router(private val activity: Activity) {
    fun navigateBack() = activity.finish()
}

interface ActionRunner {
    fun interface Callback {
        fun runAction(): Any?
    }
}
