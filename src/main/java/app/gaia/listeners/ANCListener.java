package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.ANCInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive the Active Noise Cancellation values.
 */
public interface ANCListener extends Subscriber {
    /**
     * Called when the Active Noise Cancellation information has been received.
     *
     * @param aInfo information about Active Noise Cancellation.
     * @param source object describing the source of the given {@link ANCInfo}.
     */
    void onANCUpdate(@NonNull ANCInfo aInfo, Object source);

    /**
     * Called when getting the Active Noise Cancellation information has failed.
     *
     * @param aInfo information about Active Noise Cancellation.
     * @param reason The cause of the error.
     */
    void onANCFailure(@NonNull ANCInfo aInfo, @NonNull Reason reason);

    /**
     * Every listener in this package inherits an override like this one, each returning a
     * different CoreSubscription constant. Implementations then only have to supply the ANC
     * callbacks, and this one is tied to CoreSubscription.ANC.
     */
    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.ANC;
    }
}
