/*
 * Immutable value that pairs an address string with a Transport. Equality and hashing use both
 * fields, so the same address over two different transports gives two distinct links, for example
 * as separate map keys.
 */
package app.gaia.model;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.Transport;

import java.util.Objects;

/**
 * <i>BluetoothLink</i> pairs a Bluetooth address with the transport used to reach it
 *
 */

public class BluetoothLink {

    @NonNull
    private final String address;
    @NonNull
    private final Transport transport;

    public BluetoothLink(@NonNull String address,
                         @NonNull Transport transport){
            this.address = address;
            this.transport = transport;
    }

    /**
     * Returns the address of the Bluetooth device
     * @return the address
     */
    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public Transport getTransport() {
        return transport;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }
        if (obj == null || getClass() != obj.getClass()){
            return false;
        }
        BluetoothLink link = (BluetoothLink) obj;
        // The address is compared by content, while the transport is compared with ==, so equal
        // links must hold the same Transport instance.
        return address.equals(link.address) && transport == link.transport;
    }


    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal links always produce equal hash
        // codes.
        return Objects.hash(address, transport);
    }

    @NonNull
    @Override
    public String toString() {
        return "Link{" +
                "address='" + address + '\'' +
                ", transport=" + transport +
                '}';
    }
}
