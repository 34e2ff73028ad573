// Replacement of the vendor SDK's default link UUIDs under the name GattLinkDriver imports (missing from the tree).
package ble;

import com.lorvevel.liblinker.constant.BleUuids;

import java.util.UUID;

public class DefaultUuids {
    public static final UUID CLIENT_CONFIG = BleUuids.DefaultUuids.CLIENT_CONFIG;
}
