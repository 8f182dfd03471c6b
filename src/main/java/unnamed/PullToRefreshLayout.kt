/*
 * Detects a downward drag that starts while the content sits at its top, and reports the pull to
 * listeners as a fraction. On release past the threshold it calls the refresh hook and runs the
 * refresh listeners. By default the only refresh listener emits the hosting BaseActivity's
 * refreshEvent.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/** A pull past a quarter of its height, then release, refreshes the screen it sits in. */
open class PullToRefreshLayout(context: Context, attrs: AttributeSet?, defStyle: Int) : FrameLayout(context, attrs, defStyle) {
    val onPullListeners: MutableList<(Float) -> Unit> = ArrayList()
    val onRefreshListeners: MutableList<() -> Unit> = arrayListOf({ (context as? BaseActivity)?.refreshEvent?.emit(Unit) })
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var startY = 0f
    private var percent = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) startY = ev.y
        // Takes over the gesture only once the finger has moved down past the touch slop and the
        // top child cannot scroll further up.
        return ev.actionMasked == MotionEvent.ACTION_MOVE && ev.y - startY > slop && getChildAt(childCount - 1)?.canScrollVertically(-1) == false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // A quarter of the height reaches 1. On an 800 px layout a 200 px pull gives 200 ×
                // 4 / 800 = 1, and a height of 0 is treated as 1.
                percent = (ev.y - startY) * 4 / maxOf(height, 1)
                onPullListeners.forEach { it(percent) }
            }
            MotionEvent.ACTION_UP -> {
                if (percent >= 1f) {
                    startRefreshAnimation()
                    onRefreshListeners.forEach { it() }
                }
                percent = 0f
            }
        }
        return true
    }

    open fun startRefreshAnimation() {}

    open fun stopRefreshAnimation() {}
}
