/*
 * Callbacks a FOTA session raises toward its owner: side changes, raw status, partner data, errors
 * with stage, code and message, RHO status, commands, stage timing info and the dual or single
 * action to take next. FotaListenerMgr delivers them, and FotaManagerEx implements one to forward
 * a subset to FotaExListener.
 */
package com.lorvevel.libfota155x;

import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;

public interface FotaListener {

    void onRightSideChanged(boolean rightSide);

    void onMessage(String message);

    void onStatusReceived(byte statusCode, int statusValue);

    void onInterrupted(String classSimpleName);

    void onPartnerNotified(String classSimpleName);

    void onPartnerData(byte dataCode, String dataValue);

    void onBatteryLow();

    void onError(int stageEnum, int errorEnum, String errorMessage);

    void onRhoResponse(int rhoStatus);

    void onCommandReceived(byte opcode, String optData, int slaveRetCode);

    void onCompleted();

    /**
     * A text message for UI usage
     *
     * @param text message
     */
    void onTextReceived(String text);

    void onInfoReceived(String stageClzName, int stageVal, int stageValUnit, int overallVal, int stageDuratin, int overallDuration);

    void onDualAction(FotaDualActionEnum actionEnum);

    void onSingleAction(FotaSingleActionEnum actionEnum);


}
