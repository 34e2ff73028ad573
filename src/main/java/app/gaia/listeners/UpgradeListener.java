/*
 * Subscriber callbacks for upgrade events: progress, state reported as an UpgradeError, and chunk
 * size changes, all delivered under the UPGRADE core subscription.
 */
package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;

import app.upgrade.data.UpgradeError;
import app.upgrade.data.UpgradeProgress;

/**
 * This listener is used to receive the upgrade events.
 */
public interface UpgradeListener extends Subscriber {
    void onUpgradeProgress(UpgradeProgress progress);

    /**
     * The upgrade state is passed as an UpgradeError value, with no separate state type.
     */
    void onUpgradeState(UpgradeError error);

    /**
     * Gives the chunk size mode together with the new size; only the mode is declared non-null.
     */
    void onChunkSizeChanged(@NonNull ChunkSizeType mode, int chunkSize);

    @NonNull
    @Override
    default Subscription getSubscription() {
        return CoreSubscription.UPGRADE;
    }
}
