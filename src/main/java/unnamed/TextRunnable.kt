package unnamed

/** Shows [text] from [fragment] when run on the UI thread. */
class TextRunnable(val kind: Int, val fragment: BaseFragment, val text: String) : Runnable {
    override fun run() = fragment.showMessage(text)
}
