/*
 * Builds a string key for a Broadcast by hex-encoding its broadcast address bytes with MappersKt,
 * passing ":" as the separator, so two broadcasts with equal address bytes get the same key.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast;
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.MappersKt;

public final class BroadcastKeyKt {
    public static final String broadcastKey(Broadcast broadcast) {
        return formatAddress(broadcast);
    }

    private static final String formatAddress(Broadcast broadcast) {
        return MappersKt.toHexEncodedString(broadcast.getBroadcastAddressBytes(), ":");
    }
}
