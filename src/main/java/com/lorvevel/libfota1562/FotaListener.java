/*
 * Declares the callbacks that FotaListenerMgr sends to every registered listener. In onError,
 * stage and error arrive as the ordinals of FotaStageEnum and FotaErrorEnum, with the message text
 * alongside.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaFileInfo;
import com.lorvevel.libfota1562.constant.FotaModeEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;

public interface FotaListener {
    void onMessage(String msg);
    void onByteEvent(byte event, int param);

    void onDeviceEvent(String event);

    void onRemoteInfo(String remoteInfo);

    void onDeviceInfo(String name, int flashID, int versionMajorNum, int versionMinorNum, int appBaseAddress);
    void onSingleAction(FotaSingleActionEnum action);
    /**
     * Unlike the ex listener, the partner arrives here as the enum itself, together with a string
     * parameter.
     */
    void onPartnerEvent(AgentPartnerEnum partner, String paramStr);
    void onError(int stageEnum, int errorEnum, String paramStr);

    void onStageChanged(FotaFileInfo fileInfo);

    void onDualAction(FotaDualActionEnum action);

    void onEnabledChanged(boolean enabled);

    void onModeChanged(FotaModeEnum fotaModeEnum);
}
