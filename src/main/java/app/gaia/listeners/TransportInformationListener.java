package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.FlowControlInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.data.SizeInfo;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive information related to the transport used.
 */
public interface TransportInformationListener extends Subscriber {
    /**
     * This default ties the listener to CoreSubscription.TRANSPORT_INFORMATION. Only
     * onTransportError has to be implemented, because the latency, flow control and size callbacks
     * are empty defaults. Updates an implementation does not override are dropped without notice.
     */
    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.TRANSPORT_INFORMATION;
    }

    /**
     * Called when an error is received from the transport.
     * @param transport the transport used.
     * @param reason the reason of the error.
     */
    void onTransportError(Object transport, Reason reason);

    /**
     * Called when the latency is known.
     * @param latency the value of the latency.
     */
    default void onTransportLatency(long latency) {}

    /**
     * Called when the flow control information has been updated.
     * @param info information about the flow control.
     * @param rxPaused {@code true} if the receipt of data in Rx direction is paused,
     *                 {@code false} if the data in Rx direction is unpaused.
     */
    default void onFlowControlInfo(FlowControlInfo info,
                                   boolean rxPaused) {}

    /**
     * Called when the size information has been updated.
     * @param info information about the size.
     * @param bytes the max available bytes to use.
     */
    default void onSizeInfo(SizeInfo info, int bytes) {}
}
