/*
 * Keeps one process-wide, address-keyed map of DeviceInfo2 objects behind a lazily built
 * singleton. getInstance is the only way to an instance and creates the synchronized map together
 * with it. resolve swaps a caller's info for any stored entry, contains tests for one, and
 * cacheIfAbsent stores an entry only while none is found for that address.
 */
package com.tellefen.tymappplatform.utils;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 协议缓存类，用于管理设备信息的存储
 * 提供单例模式的协议缓存管理功能
 */
public class ProtocolCache {

    private static volatile ProtocolCache instance = null;
    private static Map<String, DeviceInfo2> cache;

    /**
     * 获取ProtocolCache实例（单例模式）
     *
     * @return ProtocolCache实例
     */
    public static ProtocolCache getInstance() {
        // Double-checked locking: the volatile instance is written after the map, so a thread
        // seeing a non-null instance also sees the map.
        if (instance == null) {
            synchronized (ProtocolCache.class) {
                if (instance == null) {
                    cache = Collections.synchronizedMap(new HashMap<>());
                    instance = new ProtocolCache();
                }
            }
        }
        return instance;
    }

    /**
     * 解析设备信息，缓存中有则返回缓存的信息
     *
     * @param model   要解析的设备信息
     * @param address 设备地址
     * @return 解析后的设备信息
     */
    public DeviceInfo2 resolve(DeviceInfo2 model, String address) {
        DeviceInfo2 cachedInfo;
        if (cache != null && cache.size() > 0) {
            cachedInfo = cache.get(address);
        } else {
            cachedInfo = null;
        }
        // A stored entry wins over the model passed in; with no entry the argument comes back
        // unchanged.
        if (cachedInfo != null) {
            model = cachedInfo;
        } else {
            if (cachedInfo != null) {
                model = null;
            }
        }
        return model;
    }

    /**
     * 检查缓存中是否包含指定地址的信息
     *
     * @param address 设备地址
     * @return 如果缓存中包含信息返回true，否则返回false
     */
    public boolean contains(String address) {
        DeviceInfo2 cachedInfo;
        if (cache != null && cache.size() > 0) {
            cachedInfo = cache.get(address);
        } else {
            cachedInfo = null;
        }
        return cachedInfo != null;
    }

    /**
     * 如果缓存中不存在指定地址的信息，则添加到缓存
     *
     * @param cachedInfo 要缓存的设备信息
     * @param address 设备地址
     */
    public void cacheIfAbsent(DeviceInfo2 cachedInfo, String address) {
        // An entry already held for the address is kept, not replaced.
        if (!contains(address)) {
            cache.put(address, cachedInfo);
        }
    }

    private ProtocolCache() {
    }
}
