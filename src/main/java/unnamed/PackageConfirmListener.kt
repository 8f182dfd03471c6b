/*
 * Turns a true dialog result into the deposit screen's package-confirmed event; false, null or any
 * other value is ignored.
 */
package unnamed

/** "Proceed" on the confirm-your-package dialog. */
class PackageConfirmListener(private val viewModel: DepositViewModel) : Listener {
    override fun accept(value: Any?) {
        if (value == true) viewModel.packageConfirmedEvent.emit(Unit)
    }
}
