package unnamed

/** A request's success, handed on by kind. */
class ViewModelSuccessHandler(val target: Any, val kind: Int) : Listener {
    override fun accept(value: Any?) {
        when (kind) {
            else -> (target as BaseViewModel).loadState.emit(LoadState.SUCCESS)
        }
    }
}
