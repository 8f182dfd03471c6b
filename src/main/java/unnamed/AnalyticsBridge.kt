package unnamed

/** On a confirmed logout: clears the session and starts the app again. */
class AnalyticsBridge(val activity: Any) : Listener {
    override fun accept(value: Any?) {
        if (value != true) return
        PreferenceRepository.instance?.clear()
        (activity as BaseActivity).restart()
    }
}
