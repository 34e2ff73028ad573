/*
 * Callback contract for decoded device responses and events, each method carrying values already
 * pulled out of a device message; MmiListenerManager calls these methods on every registered
 * implementation, in the map's iteration order, on whichever thread dispatches the event.
 */
package com.lorvevel.libmmi1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;
import com.lorvevel.libmmi1562.model.FeatureModel;
import com.lorvevel.libmmi1562.model.MmiEventInfo;

import java.util.List;

import keymap.CommandEntry;

public interface MmiListener {

    void notifyPowerState(boolean isOn);

    /**
     * Invoked through MmiListenerManager.notifyRespSuccess with the address string that manager
     * was given.
     */
    void OnRespSuccess(String address);

    void onStopped(String address);

    /**
     * Carries no request identity, so an implementation that needs to know which request timed out
     * has to track pending requests itself.
     */
    void onResponseTimeout();

    void notifyModeChanged(byte state);

    void notifyFlagChanged(boolean isChanged);

    void notifyByteEvent(byte eventType);

    void notifyRaceStatus(byte raceStatus);

    void notifyTripleState(byte state, boolean enabled, byte value);

    void notifyDisplayState(byte state);

    void notifyTouchOnOff(byte state);

    void notifyEventInfo(MmiEventInfo eventInfo);

    /**
     * The manager fills dataType with AgentPartnerEnum.getId() of the mode it was given rather
     * than passing the enum.
     */
    void notifyAgentDetails(byte dataType, String agentPartnerMode, String enabled);

    void notifyAgentName(byte state, String agentName);

    void notifySetShareModeStatus(byte status);

    /**
     * checked is true when the device byte was 0 and false for any other value; notifyFlagState,
     * notifyEnableState and notifyToggleState receive their boolean by the same rule.
     */
    void notifyCheckState(byte state, boolean checked);

    void notifyShareModeState(byte mode);

    void notifyBoolFlag(boolean isTrue);

    void notifyFlagState(byte state, boolean enabled);

    void notifyEnableState(byte type, boolean enabled);

    void notifyByteShort(byte value, short shortValue);

    void notifyShortResult(short result);

    void notifyBoolState(boolean state);

    void notifyShortValue(short shortValue);

    void notifyIntPair(int leftValue, int rightValue);

    /**
     * Address arrays arrive by reference and are the same objects handed to every other listener.
     */
    void notifyLinkDeviceStatus(byte status, byte updatedStatus, byte[] deviceAddr, byte[] partnerAddr);

    void notifyToggleState(byte state, boolean checked);

    void notifyLinkHistory(int entriesCount, List<byte[]> entries);

    void notifyDeviceInfo(byte pageId, MmiDeviceInfo deviceInfo);

    void notifyIndicator(byte soIndicator);

    void notifyPairingModeState(byte state);

    void notifyAgentData(byte agentPartner, byte agentId, byte[] data, AgentPartnerEnum eventType);

    void notifyFlagsWithText(byte state, boolean enabled, boolean flagState, String boolText);

    void notifyRawData(byte[] rawData);

    void notifyStatusInfo(byte status, FeatureModel statusModel);

    void notifyBytesReceived(byte[] data);

    void notifyPairValue(byte value, byte pairValue);

    void notifyObjectResult(int code, Object result);

    void notifyPairingList(byte state, boolean status, List<CommandEntry> commands);

}
