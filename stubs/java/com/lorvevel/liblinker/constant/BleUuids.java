// Replacement of the vendor SDK's default link UUIDs (missing from the tree). SPP and the client
// configuration descriptor are the Bluetooth standard ones; the GATT triple is this replacement's
// own default, used only when a caller gives no UUIDs.
package com.lorvevel.liblinker.constant;

import java.util.UUID;

public class BleUuids {
    public static class DefaultUuids {
        public static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        public static final UUID GATT_SERVICE = UUID.fromString("0000fe00-0000-1000-8000-00805f9b34fb");
        public static final UUID GATT_TX = UUID.fromString("0000fe01-0000-1000-8000-00805f9b34fb");
        public static final UUID GATT_RX = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb");
        public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}
