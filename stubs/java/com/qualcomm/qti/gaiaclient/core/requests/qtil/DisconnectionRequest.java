// Replacement of the GAIA client's disconnection request (missing from the tree).
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

import app.gaia.client.GaiaClientService;

/** Closes the transport's link. */
public class DisconnectionRequest implements Request {
    @Override
    public void run(@NonNull Context context) {
        GaiaClientService.getTransportManager().disconnect();
    }
}
