package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ViewInflater {
    @JvmStatic
    fun inflate(context: ViewGroup, layout: Int, parent: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(context.context).inflate(layout, parent, attach)
}
