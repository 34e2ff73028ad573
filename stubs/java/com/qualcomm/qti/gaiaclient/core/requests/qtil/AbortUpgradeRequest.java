// Replacement of the GAIA client's abort-upgrade request (missing from the tree).
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeController;

import app.gaia.client.GaiaClientService;

/** Aborts the running upgrade; fails when none runs. */
public class AbortUpgradeRequest implements Request {

    private final RequestListener<Void, Void, Void> listener;

    public AbortUpgradeRequest(@NonNull RequestListener<Void, Void, Void> listener) {
        this.listener = listener;
    }

    @Override
    public void run(@NonNull Context context) {
        UpgradeController upgrade = GaiaClientService.getQtilManager().getUpgradeController();
        if (!upgrade.isUpgrading()) {
            listener.onError(null);
            return;
        }
        upgrade.abortUpgrade();
        listener.onComplete(null);
    }
}
