package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.HandoverEvent;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to be notified when a handover event occurred.
 */
public interface HandoverListener extends Subscriber {
    /**
     * Called when a Handover Event occurred.
     *
     * @param handoverEvent {@link HandoverEvent}
     */
    void onHandoverEvent(@NonNull HandoverEvent handoverEvent);

    /**
     * This default ties the listener to CoreSubscription.HANDOVER, so implementers only handle
     * onHandoverEvent.
     */
    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.HANDOVER;
    }
}
