/*
 * Serializable pair of a process id and a UUID string, encoded under a fixed serial name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.google.firebase.sessions.ProcessData")
data class ProcessData(
    val pid: Int,
    val uuid: String
)
