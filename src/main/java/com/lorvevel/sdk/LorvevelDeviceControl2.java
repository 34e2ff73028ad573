package com.lorvevel.sdk;

import androidx.annotation.P_2;

import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;

/**
 * Extends the base control with separate device and session listener registration and gives access
 * to the common manager.
 */
public interface LorvevelDeviceControl2 extends LorvevelBaseControl {
    void registerDeviceListener(@P_2 LorvevelDeviceListener l);

    LorvevelCommonMgr getCommonMgr();

    void unregisterDeviceListener(@P_2 LorvevelDeviceListener l);

    void registerSessionListener(@P_2 LorvevelDeviceListener l);

    void unregisterSessionListener(@P_2 LorvevelDeviceListener l);
}
