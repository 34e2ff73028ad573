package com.lorvevel.libmmi158x;

import com.lorvevel.libmmi158x.model.A2dpSettings;

import keymap.CommandEntry;

import java.util.List;

/**
 * Callback interface for MMI events from the Lorvevel device.
 */
public interface MmiListener {

    /**
     * Called when an MMI response is successfully received from the device.
     *
     * @param msg The response message or identifier string
     */
    void OnRespSuccess(String msg);

    /**
     * Called when data is received from the device.
     *
     * @param type      Type identifier
     * @param cmdId     Command identifier
     * @param plen      Payload length
     * @param plBuffer  Payload buffer containing the data
     */
    void onDataReceived(byte type, byte cmdId, short plen, byte[] plBuffer);

    /**
     * Called when a status value changes.
     *
     * @param cmdId       Command identifier associated with the status
     * @param statusValue The new status value
     */
    void onStatusChanged(byte cmdId, byte statusValue);

    /**
     * Called when a value changes.
     *
     * @param cmdId The command identifier
     * @param value The new value
     */
    void onValueChanged(byte cmdId, byte value);

    /**
     * Called when the share mode state changes.
     *
     * @param shareModeState The new share mode state value
     */
    void onShareModeChanged(byte shareModeState);

    /**
     * Called when a list result is available.
     *
     * @param type        List type identifier
     * @param success     Whether the operation was successful
     * @param devices     The returned entries
     */
    void onListResult(byte type, boolean success, List<CommandEntry> devices);

    /**
     * Called with raw response bytes.
     *
     * @param responsePacket The raw response bytes
     */
    void onRawResponse(byte[] responsePacket);

    /**
     * Called when a settings model is updated.
     *
     * @param codecType The identifier of the updated settings
     * @param settings  The updated settings
     */
    void onModelUpdate(byte codecType, A2dpSettings settings);

    /**
     * Called when strings are received for an agent partner.
     *
     * @param agentPartner The agent partner identifier
     * @param str1         First string value
     * @param str2         Second string value
     */
    void onAgentStrings(byte agentPartner, String str1, String str2);

    /**
     * Called when a notification is triggered.
     *
     * @param notifyId The notification identifier
     */
    void onNotified(byte notifyId);

    /**
     * Called when the MMI service has been stopped.
     *
     * @param reason Reason for the stop
     */
    void onStopped(String reason);

    /**
     * Called when a byte flag changes state.
     *
     * @param flagId The flag identifier
     * @param isActive Whether the flag is now active
     */
    void onByteFlag(byte flagId, boolean isActive);

    /**
     * Called when an integer result is received.
     *
     * @param resId     The result identifier code
     * @param intValue  The integer value returned
     */
    void onIntPair(int resId, int intValue);

    /**
     * Called when a flag state event occurs.
     *
     * @param statusCode  The status code associated with this event
     * @param isSet       Whether the flag is set
     */
    void onFlagState(byte statusCode, boolean isSet);

    /**
     * Called when an object-based result is received.
     *
     * @param resType    The result type identifier
     * @param dataObject The result data as an object
     */
    void onObjectEvent(int resType, Object dataObject);

    /**
     * Called when an MMI operation times out without response.
     */
    void onResponseTimeout();

    /**
     * Called with raw packet bytes.
     *
     * @param rawPacket The raw packet bytes
     */
    void onRawPacket(byte[] rawPacket);
}
