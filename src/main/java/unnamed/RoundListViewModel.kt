/*
 * Publishes lottery rounds, each with an optional bet type whose optional info can be sent on
 * betTypeInfoEvent.
 */
package unnamed

import android.app.Application
import com.evneren.eightpm4d.server.response.AData

class RoundListViewModel(application: Application) : BaseViewModel(application) {
    val roundList = ValueSubject<List<Round?>>()
    val betTypeInfoEvent = EventEmitter<AData>()

    class Round(val betType: BetType?)

    class BetType(val info: AData?)
}
