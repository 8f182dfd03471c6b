package unnamed

import android.widget.LinearLayout

class ActivityMaintenanceBinding(private val root: LinearLayout) : BindingHolder {
    override fun getRoot() = root
}
