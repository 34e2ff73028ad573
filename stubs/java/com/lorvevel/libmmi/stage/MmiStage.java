// Replacement of the vendor SDK's MMI stage interface (missing from the tree): what the MMI manager
// calls on the running stage.
package com.lorvevel.libmmi.stage;

public interface MmiStage {
    void start();

    boolean isWaitingResp();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean needsMoreResponse();

    boolean isRespStatusSuccess();

    boolean doRetry();

    boolean isStopWhenFail();

    boolean shouldNotifyCustom();

    String getSimpleName();
}
