package com.bramevel.bleprotocol.connectionservice.api.gatt;

import java.util.UUID;

public final class GattUuidKt {
    /**
     * Delegates to GattHandler's companion, so the parsing rules live there: toUuid gives the
     * Bluetooth base UUID of a short id, toUuidAlternate the brand's own one (getZoundUuid).
     */
    public static final UUID toUuid(String value) {
        return GattHandler.Companion.getBaseUuid(value);
    }

    public static final UUID toUuidAlternate(String value) {
        return GattHandler.Companion.getZoundUuid(value);
    }
}
