/*
 * Holds either no transfer or one in progress, carrying the latest back event and an integer
 * direction.
 */
package unnamed

import androidx.activity.BackEventCompat

abstract class TransferState {

    object Idle : TransferState() {
        override fun toString(): String = "Idle()"
    }

    data class InProgress(
        val latestEvent: BackEventCompat,
        val direction: Int
    ) : TransferState() {
        override fun hashCode(): Int = latestEvent.hashCode() + direction * 31
    }
}
