/*
 * Subscriber callbacks for audio curation results, which reach it through the AUDIO_CURATION core
 * subscription that the default getSubscription returns.
 */
package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.ACInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

public interface AudioCurationListener extends Subscriber {
    void onACUpdate(ACInfo acInfo, Object source);

    /**
     * Both the failed ACInfo and its Reason are declared non-null, unlike the arguments of
     * onACUpdate.
     */
    void onACFailure(@NonNull ACInfo acInfo, @NonNull Reason reason);

    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.AUDIO_CURATION;
    }
}
