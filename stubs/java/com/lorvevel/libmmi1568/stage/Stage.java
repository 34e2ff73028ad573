// Replacement (missing from the tree): what the 1568 MMI manager asks of a stage, as RaceStage implements it.
package com.lorvevel.libmmi1568.stage;

public interface Stage {
    void start();

    void stop();

    boolean doRetry();

    boolean isSuccess();

    int getTotalTaskCount();

    int getCompletedTaskCount();

    boolean isCompleted();

    boolean isStopped();

    boolean isErrorOccurred();

    boolean isStopWhenFail();

    String getErrorReason();

    boolean isWaitingResp();

    boolean isRespStatusSuccess();

    boolean isRetryUpToLimit();

    boolean isCmdQueueEmpty();

    byte getRespType();

    String getSimpleName();

    byte getStatus();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    void prePoolCmdQueue();

    void pollCmdQueue();
}
