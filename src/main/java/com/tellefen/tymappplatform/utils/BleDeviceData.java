/*
 * Mutable holder for one BLE device's name, payload bytes, service UUID and connected flag, filled
 * and read only through setters and getters. There is no constructor setting them, so the
 * references start as null and the flag as false until assigned.
 */
package com.tellefen.tymappplatform.utils;

import java.util.UUID;

/**
 * BLE设备数据类
 * 包含设备名称、连接状态、服务UUID和数据
 */
public class BleDeviceData {

    // 设备名称
    private String deviceName;

    // 数据
    private byte[] payload;

    // 连接状态
    private boolean connected;

    // 服务UUID
    private UUID serviceUuid;

    public byte[] getPayload() {
        return payload;
    }

    // 获取设备名称
    public String getDeviceName() {
        return deviceName;
    }

    // 获取服务UUID
    public UUID getServiceUuid() {
        return serviceUuid;
    }

    // 获取连接状态
    public boolean isConnected() {
        return connected;
    }

    // 设置连接状态
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    // 设置数据
    public void setPayload(byte[] payload) {
        // Keeps the caller's array reference rather than a copy, so later writes into that array
        // show through getPayload.
        this.payload = payload;
    }

    // 设置设备名称
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    // 设置服务UUID
    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }
}
