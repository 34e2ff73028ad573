// Replacement of the vendor SDK's AB155x FOTA link helper (missing from the tree): the link checks and
// link openings of the FOTA engine, on the LinkManager that the engine was made with.
package com.lorvevel.libfota155x;

import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;

import java.util.HashMap;

final class FotaLinkUtils {
    private static LinkManager linkManager;

    private FotaLinkUtils() {
    }

    static void setLinkManager(LinkManager manager) {
        linkManager = manager;
    }

    static boolean isConnected(String name) {
        return linkManager != null && linkManager.isDeviceConnected(name);
    }

    static AbstractHost openSppLink(SppLinkParam param, HashMap<String, HostStateListener> listeners) {
        return linkManager == null ? null : linkManager.connectBtClassic(param, listeners);
    }

    static AbstractHost openGattLink(GattLinkParam param, HashMap<String, HostStateListener> listeners) {
        return linkManager == null ? null : linkManager.connectGatt(param, listeners);
    }
}
