// Replacement of the GAIA client's QTIL manager (missing from the tree): holds the upgrade feature and publishes what it reports.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.publications.PublicationManager;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeController;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeManager;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;

import app.upgrade.data.UpgradeError;
import app.upgrade.data.UpgradeProgress;

public class DefaultQTILManager implements QTILManager {

    private final UpgradeManager upgradeManager;

    public DefaultQTILManager(@NonNull GaiaManager gaiaManager, @NonNull PublicationManager publicationManager) {
        upgradeManager = new UpgradeManager(gaiaManager);
        upgradeManager.setListener(new UpgradeListener() {
            @Override
            public void onProgress(@NonNull UpgradeProgress progress) {
                publicationManager.<app.gaia.listeners.UpgradeListener>publish(CoreSubscription.UPGRADE,
                        listener -> listener.onUpgradeProgress(progress));
            }

            @Override
            public void onError(@NonNull UpgradeError error) {
                publicationManager.<app.gaia.listeners.UpgradeListener>publish(CoreSubscription.UPGRADE,
                        listener -> listener.onUpgradeState(error));
            }

            @Override
            public void onChunkSize(@NonNull ChunkSizeType type, int size) {
                publicationManager.<app.gaia.listeners.UpgradeListener>publish(CoreSubscription.UPGRADE,
                        listener -> listener.onChunkSizeChanged(type, size));
            }
        });
    }

    @NonNull
    @Override
    public UpgradeController getUpgradeController() {
        return upgradeManager;
    }

    /** Ends the upgrade feature. */
    public void release() {
        upgradeManager.release();
    }
}
