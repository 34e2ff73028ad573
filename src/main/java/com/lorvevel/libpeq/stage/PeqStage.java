/*
 * Stage contract: start and step it, feed it incoming packets, and query its completion, retry and
 * wait state.
 */
package com.lorvevel.libpeq.stage;

public interface PeqStage {

    void start();

    void runStep();

    boolean canContinue();

    boolean doRetry();

    void onPacket(int commandId, byte[] payload, int protocolIdx);

    boolean isCompleted();

    boolean isWaitingResp();

    String getSimpleName();
}
