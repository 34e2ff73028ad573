// Replacement of a GAIA client type (missing from the tree): hears how a request goes.
package com.qualcomm.qti.gaiaclient.core.requests.core;

public interface RequestListener<P, C, E> {
    void onProgress(P progress);

    void onComplete(C result);

    void onError(E error);
}
