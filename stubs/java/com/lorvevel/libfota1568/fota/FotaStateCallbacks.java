// Replacement of the vendor SDK's interface between the FOTA manager and its stages (missing from
// the tree). The abstract members are the ones the managers implement; the default members are the
// ones the stages call, answered from those and from the partition facts a stage learns from the
// device (storage type, partition address and length), which are kept per manager.
package com.lorvevel.libfota1568.fota;

import app.fota.config.FotaRequest;
import app.fota.config.FotaSettings2;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.liblinker.host.AbstractHost;

import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

public interface FotaStateCallbacks {

    AbstractHost getHost();

    FotaRequest getAgentInfo();

    FotaSettings2 getPartnerInfo();

    ILorvevelFotaStage.SKIP_TYPE getSkipType();

    void setSkipType(ILorvevelFotaStage.SKIP_TYPE skipType);

    InputStream getAgentInputStream();

    InputStream getPartnerInputStream();

    boolean isLongPacketMode();

    boolean startResponseTimer();

    void startLongPacketTimer();

    int getTimeoutMs();

    /** How many requests may await an answer in long packet mode. */
    int getMode();

    byte getAgentRole();

    int getBatteryThrd();

    void setFlashOperationAllowed(boolean allowed);

    void setCurrentAgent(AgentPartnerEnum agent);

    void handleAgentState(byte[] agentState);

    void onDualStateQueried(byte[] agentState, byte[] partnerState);

    void notifyBatteryStatus(byte role, int percent);

    void notifyTransmitInterval(byte mode, short interval);

    void reportAgentInfo(byte[] agentVersion);

    void reportPartnerInfo(byte[] partnerVersion);

    void notifyErrorCode(LorvevelFotaErrorEnum errorEnum);

    void notifyFotaError(String errorMsg);

    // The managers also implement members of this interface that no stage calls; they are
    // declared here for them, and a manager that lacks one has no such member.

    default ReentrantLock getMainLock() {
        throw new UnsupportedOperationException();
    }

    default boolean isPartnerConnected() {
        throw new UnsupportedOperationException();
    }

    default boolean isRoleSwitchAvailable() {
        throw new UnsupportedOperationException();
    }

    default int getAgentBattery() {
        throw new UnsupportedOperationException();
    }

    default int getFwVersion() {
        throw new UnsupportedOperationException();
    }

    default int getPartnerBattery() {
        throw new UnsupportedOperationException();
    }

    default int getPingNoRespCount() {
        throw new UnsupportedOperationException();
    }

    default void onPartnerConnectionChanged(boolean isConnected) {
        throw new UnsupportedOperationException();
    }

    default void setAgentBattery(int agentBattery) {
        throw new UnsupportedOperationException();
    }

    default void setAgentRole(byte role) {
        throw new UnsupportedOperationException();
    }

    default void setChannel(byte channel) {
        throw new UnsupportedOperationException();
    }

    default void setFwVersion(int version) {
        throw new UnsupportedOperationException();
    }

    default void setLongPacketMode(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    default void setPartnerBattery(int partnerBattery) {
        throw new UnsupportedOperationException();
    }

    default void setPingNoRespCount(int count) {
        throw new UnsupportedOperationException();
    }

    default void stopLongPacketTimer() {
        throw new UnsupportedOperationException();
    }

    default ReentrantLock getLongPacketLock() {
        throw new UnsupportedOperationException();
    }

    default boolean isAdaptive() {
        throw new UnsupportedOperationException();
    }

    default boolean isPartnerRight() {
        throw new UnsupportedOperationException();
    }

    default int getAgentInterval() {
        throw new UnsupportedOperationException();
    }

    default int getAgentRspTimeout() {
        throw new UnsupportedOperationException();
    }

    default int getRspTimeoutValue() {
        throw new UnsupportedOperationException();
    }

    default int getTransmitInterval() {
        throw new UnsupportedOperationException();
    }

    default void onPartnerStatus(boolean isRight) {
        throw new UnsupportedOperationException();
    }

    default void setAgentRace(byte agentRole) {
        throw new UnsupportedOperationException();
    }

    default void setDeviceSide(byte deviceSide) {
        throw new UnsupportedOperationException();
    }

    default void setPingTimeout(int timeout) {
        throw new UnsupportedOperationException();
    }

    default void setRspTimeout(int timeout) {
        throw new UnsupportedOperationException();
    }

    default void setTransmitInterval(int interval) {
        throw new UnsupportedOperationException();
    }

    default void setCommitMode(byte commitMode) {
        throw new UnsupportedOperationException();
    }

    default void setMinBattery(int battery) {
        throw new UnsupportedOperationException();
    }

    default void setAgentRight(boolean agentRight) {
        throw new UnsupportedOperationException();
    }

    default int getMinBattery() {
        throw new UnsupportedOperationException();
    }

    default void setAgentRole(int role) {
        throw new UnsupportedOperationException();
    }

    default int getAgentRoleValue() {
        throw new UnsupportedOperationException();
    }

    /** Partition facts a stage learned from the device, kept per manager. */
    final class Partition {
        byte storageType;
        byte partitionId;
        int agentAddress;
        int agentLength;
        int partnerAddress;
        int partnerLength;
        boolean agentIsRight;
        AgentPartnerEnum progressRole = AgentPartnerEnum.AGENT;

        private static final Map<FotaStateCallbacks, Partition> OF = Collections.synchronizedMap(new WeakHashMap<>());

        static Partition of(FotaStateCallbacks callbacks) {
            synchronized (OF) {
                Partition partition = OF.get(callbacks);
                if (partition == null) {
                    partition = new Partition();
                    OF.put(callbacks, partition);
                }
                return partition;
            }
        }
    }

    default void setStorageType(byte storageType) {
        Partition.of(this).storageType = storageType;
    }

    default byte getStorageType() {
        return Partition.of(this).storageType;
    }

    /** The storage slot byte of the erase-status queries. */
    default byte sessionId() {
        return getStorageType();
    }

    /** The storage slot byte of the hash queries. */
    default byte getSequence() {
        return getStorageType();
    }

    default void setPartitionId(byte partitionId) {
        Partition.of(this).partitionId = partitionId;
    }

    default void setPartitionAddress(int address) {
        Partition.of(this).agentAddress = address;
    }

    default void setPartitionLength(int length) {
        Partition.of(this).agentLength = length;
    }

    default void setAgentPartitionAddress(int address) {
        Partition.of(this).agentAddress = address;
    }

    default void setAgentPartitionLength(int length) {
        Partition.of(this).agentLength = length;
    }

    default void setPartnerPartitionAddress(int address) {
        Partition.of(this).partnerAddress = address;
    }

    default void setPartnerPartitionLength(int length) {
        Partition.of(this).partnerLength = length;
    }

    default int agentAddress() {
        return Partition.of(this).agentAddress;
    }

    default int partnerAddress() {
        return Partition.of(this).partnerAddress;
    }

    default int getAgentPartitionLength() {
        return Partition.of(this).agentLength;
    }

    default int getPartnerPartitionLength() {
        return Partition.of(this).partnerLength;
    }

    /** The largest image the partition takes: its length. */
    default int getMaxBinSize() {
        return Partition.of(this).agentLength;
    }

    default void setAgentIsRight(boolean agentIsRight) {
        Partition.of(this).agentIsRight = agentIsRight;
    }

    default boolean isAgentRight() {
        return Partition.of(this).agentIsRight;
    }

    default boolean isRight() {
        return Partition.of(this).agentIsRight;
    }

    default boolean isRightPartitionFirst() {
        return Partition.of(this).agentIsRight;
    }

    default void setProgressRole(AgentPartnerEnum role) {
        Partition.of(this).progressRole = role;
        setCurrentAgent(role);
    }

    default boolean isAgent() {
        return Partition.of(this).progressRole == AgentPartnerEnum.AGENT;
    }

    default boolean isPrimaryRole() {
        return isAgent();
    }

    default byte getRole() {
        return getAgentRole();
    }

    default InputStream openBinFile() {
        return getAgentInputStream();
    }

    default InputStream agentStream() {
        return getAgentInputStream();
    }

    default InputStream getLeftBinStream() {
        return getAgentInputStream();
    }

    default InputStream partnerStream() {
        return getPartnerInputStream();
    }

    default InputStream getRightBinStream() {
        return getPartnerInputStream();
    }

    default int getBatteryThreshold() {
        return getBatteryThrd();
    }

    default void setBatteryCheckPassed(boolean passed) {
        setFlashOperationAllowed(passed);
    }

    default void onBatteryStatus(byte role, int level) {
        notifyBatteryStatus(role, level);
    }

    default void onQueryStateResult(byte[] state) {
        handleAgentState(state);
    }

    default void onTwsQueryState(byte[] agentState, byte[] partnerState) {
        onDualStateQueried(agentState, partnerState);
    }

    default void setTransmitInterval(byte mode, short interval) {
        notifyTransmitInterval(mode, interval);
    }

    default void setAgentVersion(byte[] version) {
        reportAgentInfo(version);
    }

    default void setPartnerVersion(byte[] version) {
        reportPartnerInfo(version);
    }

    default void onFotaError(LorvevelFotaErrorEnum error) {
        notifyErrorCode(error);
    }

    default void reportError(String message) {
        notifyFotaError(message);
    }

    default void setClientSkipType(ILorvevelFotaStage.SKIP_TYPE skipType) {
        setSkipType(skipType);
    }

    /** Waits up to 15 s for the device to drop the link, as it does when it reboots after a commit. */
    default void awaitDisconnect() {
        long end = System.currentTimeMillis() + 15000L;
        AbstractHost host = getHost();
        while (host != null && host.isConnected() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Waits, like awaitDisconnect, for the link to drop while the roles are handed over. */
    default void waitForRhoDone() {
        awaitDisconnect();
    }
}
