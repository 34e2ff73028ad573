// Replacement of the AWS Android SDK's TransferUtility: one transfer, whose progress and state go to its listener on the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile TransferListener listener;
    private volatile TransferState state = TransferState.WAITING;
    /** The final state, when it came before any listener; main thread only. */
    private TransferState missedFinalState;

    TransferObserver(int id) {
        this.id = id;
    }

    /**
     * Updates from then on reach this listener. A transfer that ended before any listener was set
     * still tells its final state.
     */
    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
        mainHandler.post(() -> {
            TransferState missed = missedFinalState;
            missedFinalState = null;
            if (missed != null) {
                deliverState(missed);
            }
        });
    }

    void progress(long bytesCurrent, long bytesTotal) {
        if (isFinal(state)) {
            return;
        }
        mainHandler.post(() -> {
            TransferListener current = listener;
            if (current != null) {
                current.onProgressChanged(id, bytesCurrent, bytesTotal);
            }
        });
    }

    void error(Exception ex) {
        mainHandler.post(() -> {
            TransferListener current = listener;
            if (current != null) {
                current.onError(id, ex);
            }
        });
    }

    /** True once the transfer is completed, canceled or failed. */
    boolean hasEnded() {
        return isFinal(state);
    }

    /** Returns false, changing nothing, once the transfer is in a final state. */
    synchronized boolean changeState(TransferState newState) {
        if (isFinal(state)) {
            return false;
        }
        state = newState;
        mainHandler.post(() -> deliverState(newState));
        return true;
    }

    private void deliverState(TransferState delivered) {
        TransferListener current = listener;
        if (current == null) {
            if (isFinal(delivered)) {
                missedFinalState = delivered;
            }
            return;
        }
        current.onStateChanged(id, delivered);
    }

    private static boolean isFinal(TransferState state) {
        return state == TransferState.COMPLETED || state == TransferState.CANCELED || state == TransferState.FAILED;
    }
}
