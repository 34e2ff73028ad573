// Replacement of the vendor SDK's 1562 MMI stage type (missing from the tree): what MmiManager calls on
// the running stage.
package com.lorvevel.libmmi1562.stage;

public interface MmiStageBase {
    void start();

    boolean isWaitingResp();

    boolean isExpectedResp(int raceId, int raceType, byte[] packet);

    void handleResp(int raceId, byte[] packet, int raceType);

    boolean isRespStatusSuccess();

    boolean doRetry();

    boolean isStopWhenFail();

    String getSimpleName();
}
