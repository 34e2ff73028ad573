// Replacement of the vendor SDK's FOTA stage interface (missing from the tree): what the FOTA
// managers call on the running stage. The managers ask for some members under more than one
// name; FotaBaseStage answers each of them.
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;

import java.util.LinkedList;

public interface ILorvevelFotaStage {
    /** Which later stages a finished stage lets the manager drop. */
    enum SKIP_TYPE {
        None,
        All_stages,
        Compare_stages,
        Erase_stages,
        CompareErase_stages,
        Program_stages,
        Client_Erase_stages,
        WritePartnerStateCheckIntegrity_stages,
        Sinlge_StateUpdate_stages
    }

    void start();

    void stop();

    boolean isStopped();

    boolean matchesResponse(int raceId, int raceType);

    boolean isExpectedResp(int raceId, int raceType);

    boolean handleResp(int raceId, byte[] packet, int raceType);

    boolean isRespStatusSuccess();

    boolean isErrorOccurred();

    LorvevelFotaErrorEnum getErrorType();

    LorvevelFotaErrorEnum getErrorCode();

    int getCompletedTaskCount();

    int getTotalTaskCount();

    boolean isCompleted();

    SKIP_TYPE getSkipType();

    LinkedList<FotaBaseStage> getSkipList(SKIP_TYPE skipType);

    LinkedList<FotaBaseStage> getStagesToSkip(SKIP_TYPE skipType);

    LinkedList<FotaBaseStage> getStagesForSkip(SKIP_TYPE skipType);

    boolean isCmdQueueEmpty();

    int getPendingRespCount();

    int getWaitingRespCount();

    void pollCmdQueue();

    void prePoolCmdQueue();

    boolean isRetryUpToLimit();

    int getRespType();

    int getRespTimeoutMs();

    int getRespTimeout();

    int getRaceType();

    int getRaceId();
}
