// Replacement of the AWS Android SDK's TransferUtility: told on the main thread how a transfer goes.
package com.amazonaws.mobileconnectors.s3.transferutility;

public interface TransferListener {
    void onStateChanged(int id, TransferState state);

    void onProgressChanged(int id, long bytesCurrent, long bytesTotal);

    void onError(int id, Exception ex);
}
