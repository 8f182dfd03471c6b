package unnamed

/** Shows the string [resId] on [activity]. */
class UiTask(private val activity: BaseActivity, private val resId: Int) : Runnable {
    override fun run() = activity.showSnackBar(activity.getString(resId))
}
