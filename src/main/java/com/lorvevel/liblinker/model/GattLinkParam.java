/*
 * Describes a GATT link over Bluetooth LE. Besides the name, link type and MTU kept by LinkParam,
 * it holds the service, TX and RX characteristic UUIDs, an integer flags word, a transport choice
 * and an optional byte payload. Every constructor fixes the type to GATT_LE and sets all three
 * UUIDs, either to the BleUuids defaults or to the caller's values. The MTU is 512 unless a
 * constructor takes one, and LinkParam raises anything below 23 to 23.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.BleUuids;
import com.lorvevel.liblinker.constant.LinkTypeEnum;

import java.util.UUID;

public class GattLinkParam extends LinkParam {
    /**
     * Lies above LinkParam's lower bound of 23, so constructors without an mtu argument end up
     * with exactly 512.
     */
    static final int defaultMtu = 512;

    UUID serviceUuid;
    UUID txUuid;
    UUID rxUuid;
    int flags = 0;
    /**
     * Starts as LE for every constructor; only setTransport changes it.
     */
    TransportEnum transport = TransportEnum.LE;
    /**
     * Set only by the name/data constructor and stored as given, without a copy; it stays null for
     * every other constructor.
     */
    byte[] extraData;

    public final int getFlags() {
        return flags;
    }

    public final UUID getRxUuid() {
        return rxUuid;
    }

    public final byte[] getExtraData() {
        return extraData;
    }

    public final UUID getServiceUuid() {
        return serviceUuid;
    }

    public final TransportEnum getTransport() {
        return transport;
    }

    public final UUID getTxUuid() {
        return txUuid;
    }

    /**
     * Package-private, so only code in this package can swap the three UUIDs after construction;
     * no argument is checked for null.
     */
    final void setUuids(final UUID genericServiceUuid, final UUID genericTxUuid, final UUID genericRxUuid) {
        serviceUuid = genericServiceUuid;
        txUuid = genericTxUuid;
        rxUuid = genericRxUuid;
    }

    public final void setFlags(final int value) {
        flags = value;
    }

    public final void setTransport(final TransportEnum value) {
        transport = value;
    }

    public GattLinkParam(final String name) {
        super(name, LinkTypeEnum.GATT_LE, defaultMtu);

        setUuids(BleUuids.DefaultUuids.GATT_SERVICE, BleUuids.DefaultUuids.GATT_TX, BleUuids.DefaultUuids.GATT_RX);
    }

    public GattLinkParam(final String name, final byte[] data) {
        super(name, LinkTypeEnum.GATT_LE, defaultMtu);

        extraData = data;
        setUuids(BleUuids.DefaultUuids.GATT_SERVICE, BleUuids.DefaultUuids.GATT_TX, BleUuids.DefaultUuids.GATT_RX);
    }

    public GattLinkParam(final String name, final UUID serviceUuid, final UUID txUuid, final UUID rxUuid) {
        super(name, LinkTypeEnum.GATT_LE, defaultMtu);

        setUuids(serviceUuid, txUuid, rxUuid);
    }

    public GattLinkParam(final String name, final UUID serviceUuid, final UUID txUuid, final UUID rxUuid,
                         final int mtu) {
        super(name, LinkTypeEnum.GATT_LE, mtu);

        setUuids(serviceUuid, txUuid, rxUuid);
    }

    public GattLinkParam(final String name, final UUID serviceUuid, final UUID txUuid, final UUID rxUuid,
                         final int mtu, final int flags) {
        super(name, LinkTypeEnum.GATT_LE, mtu);

        // Only this constructor sets flags; the others leave it at 0 until setFlags is called.
        this.flags = flags;

        setUuids(serviceUuid, txUuid, rxUuid);
    }

    /**
     * Each constant carries an int value (0, 1 or 2) and a text naming the matching transport.
     */
    public enum TransportEnum {
        AUTO(0, "TRANSPORT_AUTO"),
        BREDR(1, "TRANSPORT_BREDR"),
        LE(2, "TRANSPORT_LE");

        private int mValue;
        private String mDescription;

        TransportEnum(int value, String description) {
            mValue = value;
            mDescription = description;
        }

        public String getDescription() {
            return mDescription;
        }

        public int getValue() {
            return mValue;
        }
    }
}
