// Replacement of the GAIA client's confirm-upgrade request (missing from the tree).
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeController;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;

import app.gaia.client.GaiaClientService;

/** Answers a confirmation that the running upgrade asked for; fails when none runs. */
public class ConfirmUpgradeRequest implements Request {

    private final UpgradeConfirmation confirmation;
    private final ConfirmationOptions option;
    private final RequestListener<Void, Void, Void> listener;

    public ConfirmUpgradeRequest(@NonNull UpgradeConfirmation confirmation, @NonNull ConfirmationOptions option,
               @NonNull RequestListener<Void, Void, Void> listener) {
        this.confirmation = confirmation;
        this.option = option;
        this.listener = listener;
    }

    @Override
    public void run(@NonNull Context context) {
        UpgradeController upgrade = GaiaClientService.getQtilManager().getUpgradeController();
        if (!upgrade.isUpgrading()) {
            listener.onError(null);
            return;
        }
        upgrade.confirmUpgrade(confirmation, option);
        listener.onComplete(null);
    }
}
