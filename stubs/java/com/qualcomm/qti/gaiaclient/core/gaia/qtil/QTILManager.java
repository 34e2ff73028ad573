// Replacement of the GAIA client's QTIL manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeController;

public interface QTILManager {
    @NonNull
    UpgradeController getUpgradeController();
}
