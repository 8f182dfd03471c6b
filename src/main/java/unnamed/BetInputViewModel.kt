package unnamed

import android.app.Application

/** The bet keypad: the last key pressed. */
class BetInputViewModel(application: Application) : BaseViewModel(application) {
    val keypadInput = StateHolder<String>(null)
}
