// Replacement (missing from the tree): what the common manager reports: chip name, device type, NVDM version, device role and its own stop and timeout.
package com.lorvevel.libcommon;

public interface LorvevelCommonListener {
    void onNotifyAvailableDstId(byte type, byte dstId);

    void onNotifyReadChipName(boolean success, String chipName);

    void onNotifyReadDeviceRole(boolean success, byte role);

    void onNotifyReadDeviceType(byte twsFlag, byte subType);

    void onNotifyReadNvdmVersion(boolean success, byte version);

    void onResponseTimeout();

    void onStopped(String reason);

    void OnRespSuccess(String stageName);
}
