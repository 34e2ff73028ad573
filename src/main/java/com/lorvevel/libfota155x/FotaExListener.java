/*
 * Callbacks an application registers to hear of side changes, resets, progress, completion, errors
 * and RHO status.
 */
package com.lorvevel.libfota155x;

public interface FotaExListener {

    void onAgentSideChanged(boolean rightSide);
    void onReset();
    void onStarted();
    void onProgress(int agent1Partner2, int progress);
    void onTransferCompleted();
    void onError(int stageEnum, int errorEnum);
    void onRhoResponse(int status);

}
