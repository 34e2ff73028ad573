// Replacement (missing from the tree): what MmiStageManager asks of a 158x MMI stage, as RaceCommandStage implements it.
package com.lorvevel.libmmi158x.stage;

public interface MmiStage {
    void start();

    void stop();

    boolean encode();

    boolean doRetry();

    int getCompletedTaskCount();

    int getTotalTaskCount();

    String getErrorReason();

    byte getRespType();

    String getSimpleName();

    byte getStatus();

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isCmdQueueEmpty();

    boolean isCompleted();

    boolean isErrorOccurred();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    boolean isRespStatusSuccess();

    boolean isStopWhenFail();

    boolean isRetryUpToLimit();

    boolean isStopped();

    boolean isWaitingResp();

    void pollCmdQueue();

    void prePoolCmdQueue();

    /** Called when the manager drops a failed stage; a stage with nothing to release keeps this. */
    default void cleanup() {
    }
}
