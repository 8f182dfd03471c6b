package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object CoroutineLauncher {
    /** Runs [block] in [scope]; a null [context] keeps the scope's own. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: OtpSubmitBlock, mode: Int) =
        scope.launch(context ?: EmptyCoroutineContext) { block.run() }
}

object ScopeProvider {
    @JvmStatic
    fun scopeOf(owner: Any): CoroutineScope = MainScope()
}

/** Puts the received [otp] into the OTP input. */
class OtpSubmitBlock(private val viewModel: OtpViewModel, private val otp: String, private val continuation: Any?) {
    fun run() = viewModel.inputEditText.setEditTextValue(otp)
}

/** The chosen country's calling code and flag. */
class CountrySelection {
    val code = ValueSubject<String?>()
    val flag = ValueSubject<String?>()

    fun select(code: String?, flag: String?) {
        this.code.emit(code)
        this.flag.emit(flag)
    }
}
