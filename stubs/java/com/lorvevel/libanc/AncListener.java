// Replacement (missing from the tree): what the ANC manager reports to the SDK control, under the names the control implements.
package com.lorvevel.libanc;

import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.sdk.AncStatus;

import coefficient.EnvironmentDetectionInfo;

public interface AncListener {
    void onStopped(String stageName);

    void onResponseTimeout();

    void OnRespSuccess(String stageName);

    void notifyFullAdaptiveAncStatus(byte status, AncStatus.FullAdaptiveAncStatus state);

    void notifyEnvironmentDetectionStatus(byte status, byte value);

    void notifyAdaptiveEqDetectionStatus(byte status, byte value);

    void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo info);

    void notifyAdaptiveEqSuspendUpdateStatus(byte status, byte value);

    void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum role, byte status);

    void notifyAdaptiveEqStatus(byte role, byte onOff);

    void notifyAncUserTriggerSettings(AncUserTriggerSettings settings);

    void notifyEarCanalCompensationStatus(byte status, byte compensationFilter, byte defaultFilter);

    void onFullAdaptiveAncPerformanceData(AgentPartnerEnum role, byte stage, byte[] data);

    void onAdaptiveEqDetectionRuntimeStatus(byte result, byte runtimeStatus);

    void notifyWindInfo(byte status, byte[] data);

    void onAdaptiveEqIndex(AgentPartnerEnum role, byte index);

    void onEnvironmentDetectionStatus(byte error, byte status);
}
