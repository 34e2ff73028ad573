/*
 * Sealed pair of immutable broadcast states, so a when over BroadcastState2 can cover ReadState
 * and StatusState exhaustively.
 */
package broadcaststate

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.BTMode
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.ReadResult

sealed class BroadcastState2 {
    data class ReadState(
        val isBroadcasting: Boolean,
        val isEncrypted: Boolean,
        val broadcastName: String,
        val charResult: ReadResult.ReadCommand,
    ) : BroadcastState2() {
        /**
         * Replaces the generated data-class text with a shorter "Read(...)" label, while equals
         * and hashCode still come from the data class.
         */
        override fun toString(): String {
            return "Read(isBroadcasting=$isBroadcasting, isEncrypted=$isEncrypted, broadcastName=$broadcastName, charResult=$charResult)"
        }
    }

    data class StatusState(
        val btMode: BTMode,
        val isBroadcasting: Boolean,
        val isEncrypted: Boolean
    ) : BroadcastState2() {
        /**
         * Uses the same short label scheme, printed as "Status(...)".
         */
        override fun toString(): String {
            return "Status(btMode=$btMode, isBroadcasting=$isBroadcasting, isEncrypted=$isEncrypted)"
        }
    }
}
