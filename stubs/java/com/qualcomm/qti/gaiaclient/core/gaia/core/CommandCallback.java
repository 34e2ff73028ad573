// Replacement of a GAIA client type (missing from the tree): hears the response to a command, or why it was not sent.
package com.qualcomm.qti.gaiaclient.core.gaia.core;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.Reason;

public interface CommandCallback {
    void onResponse(@NonNull GaiaPacket response);

    void onFailed(@NonNull Reason reason);
}
