// Replacement of the GAIA client's start-upgrade request (missing from the tree).
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeController;

import app.gaia.client.GaiaClientService;
import app.upgrade.data.UpdateOptions;

/** Starts an upgrade with the given options; fails while one runs. */
public class StartUpgradeRequest implements Request {

    private final UpdateOptions options;
    private final RequestListener<Void, Void, Void> listener;

    public StartUpgradeRequest(@NonNull UpdateOptions options, @NonNull RequestListener<Void, Void, Void> listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public void run(@NonNull Context context) {
        UpgradeController upgrade = GaiaClientService.getQtilManager().getUpgradeController();
        if (upgrade.isUpgrading()) {
            listener.onError(null);
            return;
        }
        upgrade.startUpgrade(context, options);
        listener.onComplete(null);
    }
}
