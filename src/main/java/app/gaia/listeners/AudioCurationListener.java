package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.ACInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.d_2;
import com.qualcomm.qti.gaiaclient.core.publications.core.e_2;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * Receives audio curation updates and failures through the AUDIO_CURATION subscription.
 */
public interface AudioCurationListener extends d_2 {
    void onACUpdate(ACInfo acInfo, Object source);

    void onACFailure(@NonNull ACInfo acInfo, @NonNull Reason reason);

    /**
     * This default ties the listener to CoreSubscription.AUDIO_CURATION, so implementers do not
     * override it.
     */
    @NonNull
    @Override
    default e_2 a() {
        return CoreSubscription.AUDIO_CURATION;
    }
}
