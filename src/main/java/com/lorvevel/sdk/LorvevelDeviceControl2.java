/*
 * Extends the base control with device queries for chip name, NVDM version, role and type, each
 * answered to a listener that may be null, plus access to a LorvevelCommonMgr.
 */
package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;

public interface LorvevelDeviceControl2 extends LorvevelBaseControl {
    void getChipName(@Nullable LorvevelDeviceListener l);

    LorvevelCommonMgr getCommonMgr();

    void getNvdmVersion(@Nullable LorvevelDeviceListener l);

    void getDeviceRole(@Nullable LorvevelDeviceListener l);

    void getDeviceType(@Nullable LorvevelDeviceListener l);
}
