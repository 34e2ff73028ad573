/*
 * Immutable holder of a device's name, address and DeviceType. The constructor turns a null name
 * or address into an empty string, so getName and getAddress never return null.
 */
package app.gaia.model;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.bluetooth.data.DeviceType;

public class DeviceDescriptor {

    @NonNull
    private final String name;
    @NonNull
    private final String address;
    @NonNull
    private final DeviceType type;

    public DeviceDescriptor(final String name, final String address, @NonNull final DeviceType type){
        //don't allow descriptors with a null value. Use empty string instead
        this.name = name == null ? "" : name;
        this.address = address == null ? "" : address;
        // The type is stored as given; only the annotation asks callers not to pass null.
        this.type = type;
    }

    @NonNull
    public String getAddress() {
        return address;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public DeviceType getType() {
        return type;
    }


}
