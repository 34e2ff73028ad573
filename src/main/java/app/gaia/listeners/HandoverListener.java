package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.n_2;
import com.qualcomm.qti.gaiaclient.core.publications.core.d_2;
import com.qualcomm.qti.gaiaclient.core.publications.core.e_2;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to be notified when a handover event occurred.
 */
public interface HandoverListener extends d_2 {
    /**
     * Called when a Handover Event occurred.
     *
     * @param handoverEvent {@link n_2}
     */
    void onHandoverEvent(@NonNull n_2 handoverEvent);

    /**
     * This default ties the listener to CoreSubscription.HANDOVER, so implementers only handle
     * onHandoverEvent.
     */
    @NonNull
    @Override
    default e_2 a() {
        return CoreSubscription.HANDOVER;
    }
}
