// Replacement of the vendor SDK's AB1562 FOTA stage interface (missing from the tree): what the engine (FotaContext) asks of a stage.
package com.lorvevel.libfota1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;

import java.util.LinkedList;

public interface ILorvevelFotaStage {
    /** Which later stages a stage's answer lets the engine skip. */
    enum SKIP_TYPE {
        None,
        CompareErase_stages
    }

    void start();

    void onStart();

    void stop();

    boolean isWaitingResp();

    boolean isStopped();

    /** The device status byte of an answer for this stage, or -4 when it is not for it. */
    byte handleResp(int raceId, byte[] packet, int raceType);

    boolean isExpectedResp(int raceType, int raceId, byte[] packet);

    boolean reSendCmd();

    PacketStatusEnum checkRespStatus(int raceId, byte[] packet, byte status, int raceType);

    boolean isErrorOccurred();

    int getTotalTaskCount();

    int getCompletedTaskCount();

    byte getStatus();

    byte getRespType();

    SKIP_TYPE getSkipType();

    LinkedList<BaseFotaStage> getSkipList(SKIP_TYPE skipType);

    FotaStageEnum getStageEnum();

    boolean isCmdQueueEmpty();

    FotaErrorEnum getErrorCode();

    String getErrorMessage();

    void prePoolCmdQueue();

    void pollCmdQueue();

    boolean isCompleted();

    boolean isRetryUpToLimit();
}
