/*
 * Holds the identity and state of one scanned device as plain mutable fields, filled and read
 * through the setters and getters, with Gson JSON keys pinned by the SerializedName annotations.
 * Identity rests on deviceMAC alone: equals and hashCode both use only it, so two instances with
 * the same MAC are treated as one device in sets and maps, whatever their other fields hold.
 * Standard Java serialization is refused in both directions even though the class implements
 * Serializable, so JSON through Gson is the only way the code shown supports for persisting it.
 */
package com.lorvevel.sdk.api.device;

import androidx.annotation.NonNull;

import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Objects;

/**
 * An Lorvevel BT device to be controlled or observed.
 * Each {@link LorvevelDevice} has its own MAC address, device name and role.
 */
public class LorvevelDevice implements Serializable {
    /**
     * Address of the device
     */
    @SerializedName("deviceMAC")
    private String deviceMAC;
    /**
     * Device name of the device.
     */
    @SerializedName("deviceName")
    private String deviceName;
    /**
     * Role of the device.
     */
    @SerializedName("role")
    private DeviceRole role;
    /**
     * Timestamp of the device when scanned.
     */
    @SerializedName("scannedTimestamp")
    private long scannedTimestamp;
    /**
     * The audio channel of the device.
     */
    @SerializedName("channel")
    private AudioChannel channel;
    /**
     * Preferred connection protocol of the device.
     */
    @SerializedName("preferredProtocol")
    private ConnectionProtocol preferredProtocol;
    /**
     * Whether the device is connectable.
     */
    @SerializedName("isConnectable")
    private boolean isConnectable;

    /**
     * These string fields have no default and stay null until their setters are called.
     */
    @SerializedName("deviceMid")
    private String deviceMid;

    @SerializedName("deviceVid")
    private String deviceVid;

    @SerializedName("deviceUid")
    private String deviceUid;

    @SerializedName("firmwareVer")
    private String firmwareVer;

    @SerializedName("devicePid")
    private String devicePid;

    @SerializedName("crc")
    private String crc;

    @SerializedName("relatedDeviceMAC")
    private String relatedDeviceMAC;

    /**
     * A primitive int, so it reads 0 until set, the same as a real reading of 0.
     */
    @SerializedName("batteryInfo")
    private int batteryInfo;

    /**
     * Stays null until setApiStrategy is called.
     */
    @SerializedName("apiStrategy")
    private ApiStrategy apiStrategy;

    /**
     * Leaves every field at its Java default (null, 0 or false); only TargetAddr starts non-null,
     * as an empty string.
     */
    public LorvevelDevice() {
    }

    /**
     * Has no SerializedName, so Gson uses the field name TargetAddr as its JSON key; it takes no
     * part in equals, hashCode or toString.
     */
    private String TargetAddr = "";

    public final String getDeviceMid() {
        return deviceMid;
    }

    public final String getDeviceVid() {
        return deviceVid;
    }

    public final String getDeviceMAC() {
        return deviceMAC;
    }

    public final void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final DeviceRole getRole() {
        return role;
    }

    public final void setRole(DeviceRole role) {
        this.role = role;
    }

    public final long getScannedTimestamp() {
        return scannedTimestamp;
    }

    public final void setScannedTimestamp(long scannedTimestamp) {
        this.scannedTimestamp = scannedTimestamp;
    }

    public final AudioChannel getChannel() {
        return channel;
    }

    public final void setChannel(AudioChannel channel) {
        this.channel = channel;
    }

    public final void setDeviceMid(String deviceMid) {
        this.deviceMid = deviceMid;
    }

    public final void setDeviceVid(String deviceVid) {
        this.deviceVid = deviceVid;
    }

    public final void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public final void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }

    public final ConnectionProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public final void setConnectable(boolean connectable) {
        isConnectable = connectable;
    }

    public final boolean isConnectable() {
        return isConnectable;
    }

    public final String getDeviceUid() {
        return deviceUid;
    }

    public final void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public final String getFirmwareVer() {
        return firmwareVer;
    }

    public final void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public final String getDevicePid() {
        return devicePid;
    }

    public final String getTargetAddr() {
        return TargetAddr;
    }

    public final void setTargetAddr(String targetAddr) {
        TargetAddr = targetAddr;
    }

    public final void setCrc(String crc) {
        this.crc = crc;
    }

    public final String getCrc() {
        return crc;
    }

    public final void setRelatedDeviceMAC(String relatedDeviceMAC) {
        this.relatedDeviceMAC = relatedDeviceMAC;
    }

    public final String getRelatedDeviceMAC() {
        return relatedDeviceMAC;
    }

    public final void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public final int getBatteryInfo() {
        return batteryInfo;
    }

    public final void setApiStrategy(ApiStrategy apiStrategy) {
        this.apiStrategy = apiStrategy;
    }

    public final ApiStrategy getApiStrategy() {
        return apiStrategy;
    }

    /**
     * Prints only MAC, name, role and channel; the identifier, version and battery fields never
     * appear in logs built from it.
     */
    @NonNull
    @Override
    public final String toString() {
        return "LorvevelDevice{" +
                "deviceMAC='" + deviceMAC + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", role=" + role +
                ", channel=" + channel +
                '}';
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means an instance of any subclass is never equal to a plain
        // LorvevelDevice, even with the same MAC.
        if (o == null || getClass() != o.getClass()) return false;
        LorvevelDevice that = (LorvevelDevice) o;
        // Only the MAC decides equality: two objects with MAC "A" but different names or roles are
        // equal. This object's deviceMAC must be non-null here; the other's may be null, which
        // just gives false.
        return this.deviceMAC.equals(that.deviceMAC);
    }

    /**
     * Because this hook throws, ObjectOutputStream.writeObject on a LorvevelDevice fails with
     * NotSerializableException instead of writing the fields.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Java serialization of this class is not allowed.
        throw new NotSerializableException("com.lorvevel.sdk.api.device.LorvevelDevice");
    }

    /**
     * Reading also fails, so a stream that names this class can never rebuild an instance through
     * Java deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        throw new NotSerializableException("com.lorvevel.sdk.api.device.LorvevelDevice");
    }

    @Override
    public final int hashCode() {
        // Hashes the same single field that equals compares, keeping equal objects in the same
        // bucket; with a null MAC it still returns a value (31) and does not throw.
        return Objects.hash(deviceMAC);
    }
}
