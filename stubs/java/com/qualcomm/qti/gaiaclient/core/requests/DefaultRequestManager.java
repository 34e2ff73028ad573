// Replacement of the GAIA client's request manager (missing from the tree): runs each request on the calling thread.
package com.qualcomm.qti.gaiaclient.core.requests;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public class DefaultRequestManager implements RequestManager {
    @Override
    public void request(@NonNull Context context, @NonNull Request request) {
        request.run(context);
    }
}
