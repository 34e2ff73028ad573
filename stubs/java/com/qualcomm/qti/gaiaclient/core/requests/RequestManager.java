// Replacement of the GAIA client's request manager (missing from the tree): the interface.
package com.qualcomm.qti.gaiaclient.core.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public interface RequestManager {
    void request(@NonNull Context context, @NonNull Request request);
}
