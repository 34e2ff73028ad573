// Replacement of a GAIA client type (missing from the tree): what the request manager runs.
package com.qualcomm.qti.gaiaclient.core.requests.core;

import android.content.Context;

import androidx.annotation.NonNull;

public interface Request {
    void run(@NonNull Context context);
}
