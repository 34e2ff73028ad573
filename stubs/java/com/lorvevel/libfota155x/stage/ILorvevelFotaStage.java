// Replacement of the vendor SDK's AB155x FOTA stage interface (missing from the tree): what the engine (FotaManagerBase) asks of a stage.
package com.lorvevel.libfota155x.stage;

import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;

public interface ILorvevelFotaStage {
    /** Queues the stage's requests and sends the first ones. */
    void start();

    void stop();

    boolean isExpectedResp(int raceType, int raceId);

    /** Hands an answer to the stage. */
    void handleResponse(int raceId, byte[] packet, byte status, int length);

    /** Sends the next queued request, if any. */
    void pollCmdQueue();

    /** Queues the unanswered requests again; false once the stage's retries are used up. */
    boolean retry(int retryLimit);

    boolean isCompleted();

    boolean isRespStatusSuccess();

    boolean isErrorOccurred();

    FotaErrorEnum getErrorCode();

    FotaStageEnum getStageEnum();

    int getCompletedCount();

    int getTotalCount();

    int getRespTimeoutMs();
}
