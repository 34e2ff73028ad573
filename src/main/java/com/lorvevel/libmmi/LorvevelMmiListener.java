/*
 * Callback contract for MMI results and events, each method carrying one shape of payload, from
 * single bytes and shorts to strings, raw packets, command lists and model objects.
 * MmiListenerManager stores registered implementations and calls the matching method on each of
 * them. No method has a default body, so an implementation must define all of them even if it
 * ignores most.
 */
package com.lorvevel.libmmi;

import com.lorvevel.libbase.constant.AgentPartnerEnum;

import keymap.CommandEntry;

public interface LorvevelMmiListener {
    void onStopped(String msg);

    void onResponseTimeout();

    void onCustomResp(final byte[] payload);

    void onByteEvent(byte byteValue);

    void onByteUpdate(byte byteValue);

    void onByteValue(byte byteValue);

    void onByteStatus(byte byteValue);

    void onByteState(byte byteValue);

    void onByteReport(byte byteValue);

    void onByteSignal(byte byteValue);

    void onByteNotify(byte byteValue);

    void onShortValue(short shortValue);

    void onByteByte(byte byteValue1, byte byteValue2);


    void onByteShort(byte byteValue, short shortValue);

    void onIrOnOff(byte byteValue);

    void onTouchOnOff(byte byteValue);

    void onShortByteEvent(byte value1, short value2, byte value3);

    void onShortNotify(short shortValue);

    void onShortState(short shortValue);

    void onFlagByte(byte bFlag, boolean bPair, byte byteValue);

    /**
     * MmiListenerManager.notifyFlagState passes bPair as true when its state byte is 0x00 and
     * false for any other value.
     */
    void onFlagState(byte bFlag, boolean bPair);

    void onBoolState(boolean boolValue);

    void onBoolNotify(boolean boolValue);

    void onBoolFlag(boolean btFlag);

    /**
     * notifyOnOffState maps a state byte of 0x00 to true and any other byte to false.
     */
    void onOnOffState(boolean boolValue);

    void onStringList(final java.util.List<String> stringList);

    void onStringData(final String stringValue);

    void onRawData(byte[] rawValue);

    void onRawPacket(byte bAgentPartner, byte byteEvent, byte[] rawValue, AgentPartnerEnum agentPartnerEnum);

    void onObjectEvent(int objectType, Object objectValue);

    void onA2dpInfo(com.lorvevel.libmmi.model.A2dpInfo a2dpInfo);

    void onAntennaInfo(byte bAgentPartner, com.lorvevel.libmmi.model.AntennaInfo antennaInfo);

    void onMmiEvent(byte bAgentPartner, com.lorvevel.libmmi.model.MmiEvent mmiEvent);

    void onStringResult(byte bAgentPartner, boolean success, final String str);

    void onAgentFlagResult(byte bAgentPartner, boolean bFlag, boolean success, final String str);

    void onListResult(byte status, boolean notEnd, final java.util.List<CommandEntry> list);

    void onIntPair(int left, int right);

    void onByteFlag(byte byteValue, boolean btFlag);

    void onByteFlagState(byte byteValue, boolean btFlag);

    void onByteFlagPair(byte byteValue, boolean btFlag);

    void onRhoDone(boolean success, int channelId);

    void onAgentString(byte bAgentPartner, String msg);

    void onAgentStrings(byte bAgentPartner, String s1, String s2);

    void OnRespSuccess(String msg);

    public enum ANC_CALIBRATION_STATUS {
        NO_STATUS_0,
        NO_STATUS_1,
        ANC_K_STATUS_RUNNING,
        ANC_K_STATUS_DONE,
        ANC_K_STATUS_ABORT,

        ANC_K_STATUS_SMALL_VOLUME,
        ANC_K_STATUS_Compare,
        ANC_K_STATUS_KEEP_DEFAULT,
        ANC_K_STATUS_UPDATE,
        ANC_K_STATUS_UPDATE_FAIL;

        /**
         * Uses the byte as an index into values(), so the mapping follows declaration order: 0
         * gives NO_STATUS_0, 3 gives ANC_K_STATUS_DONE.
         */
        public static ANC_CALIBRATION_STATUS convert(byte value) {
            // Only 0 to 9 map to a constant; a negative byte or one above 9 throws
            // ArrayIndexOutOfBoundsException.
            return ANC_CALIBRATION_STATUS.values()[value];
        }
    }
}
