// Replacement of a GAIA client type (missing from the tree): hears what the upgrade engine reports.
package com.qualcomm.qti.gaiaclient.core.upgrade;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;

import app.upgrade.data.UpgradeError;
import app.upgrade.data.UpgradeProgress;

public interface UpgradeListener {
    void onProgress(@NonNull UpgradeProgress progress);

    void onError(@NonNull UpgradeError error);

    void onChunkSize(@NonNull ChunkSizeType type, int size);
}
