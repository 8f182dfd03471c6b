/*
 * Listeners that route one API call's outcome into ProfileViewModel: success shows the profile,
 * and an error goes to handleError.
 */
package unnamed

import com.evneren.eightpm4d.server.response.ErrorInfo
import com.evneren.eightpm4d.server.response.JsonData
import com.evneren.eightpm4d.server.response.User

/**
 * The cast to JsonData is checked at runtime, but its User type argument is not.
 */
class ApiSuccessConsumer(private val target: Any, private val kind: Int) : Listener {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        (target as ProfileViewModel).showProfile(value as JsonData<User>)
    }
}

class ApiErrorConsumer(private val target: Any, private val kind: Int) : Listener {
    override fun accept(value: Any?) {
        (target as ProfileViewModel).handleError(value as ErrorInfo, true)
    }
}
