/*
 * Callbacks that LogDumpDispatcher invokes, one for each broadcast or notify method. They run on
 * whatever thread calls the dispatcher, such as RawLinkReader's reader thread.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

public interface LogDumpListener {
    void onProgress(int percentage, int part, DumpTypeEnum dumpouttype);

    void onDumpProgress(int current, int total, DumpTypeEnum dumpouttype, int percentage);

    void onKeyValue(String key, String value);

    /**
     * Delivered by both notifyOnlineFragment and notifyExceptOnlineFragment.
     */
    void onOnlineLine(String line);

    /**
     * Reached from both broadcastResponse and broadcastSuccess.
     */
    void OnRespSuccess(String result);

    void onMessage(String msg);

    void onTabLine(String eventAsString);

    void onEnabledChanged(boolean isEnabled);

    void onCleared();

    void onStatusByte(byte statusByte);

    void onByteStatus(byte statusByte);

    void onStopped(String reason);

    void onRawData(byte[] bytes, boolean isSend);

    void onSectionRead(String data, byte flag);

    void onCommandResult(byte subEventCode);

    void onEventCode(byte eventCode, byte subEventCode, byte status);

    void onReset();
}
