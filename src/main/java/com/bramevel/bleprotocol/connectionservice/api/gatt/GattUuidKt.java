package com.bramevel.bleprotocol.connectionservice.api.gatt;

import java.util.UUID;

public final class GattUuidKt {
    /**
     * Delegates to the shared GattHandler.UUID_FACTORY, so the parsing rules live there.
     */
    public static final UUID toUuid(String value) {
        return GattHandler.UUID_FACTORY.toUuid(value);
    }

    public static final UUID toUuidAlternate(String value) {
        return GattHandler.UUID_FACTORY.toUuidAlternate(value);
    }
}
