package unnamed

/** The bet panel of the bet two screen: which of its parts show, redrawn on refresh. */
class BetPanel {
    val controller = Controller()

    class Controller {
        val inputVisible = ValueSubject<Boolean>()
        val confirmVisible = ValueSubject<Boolean>()
        val editVisible = ValueSubject<Boolean>()
        val refreshEvent = EventEmitter<Unit>()

        fun refresh() = refreshEvent.emit(Unit)
    }
}
