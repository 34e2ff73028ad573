// Shared piece of the RFCOMM stand-ins (test class path): a shadow of BluetoothDevice that gives each device address its own RFCOMM socket.
package standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric 4.18 hands one RFCOMM socket to every device of a test. Registered for a test or
 * the start ({@code @Config(shadows = RfcommSockets.class)}), this shadow hands each device address
 * its own socket instead, so several RFCOMM peers ({@code standin.gaia.GaiaUpgradePeer},
 * {@code standin.race.RacePeer}) can be in range at once. A peer takes its device's socket the way
 * the code does, with {@code createRfcommSocketToServiceRecord}, and so serves the socket that the
 * code gets whether or not this shadow is registered.
 */
@Implements(BluetoothDevice.class)
public class RfcommSockets extends ShadowBluetoothDevice {

    private static final Map<String, BluetoothSocket> SOCKETS = new ConcurrentHashMap<>();
    /** The test (its application) that the sockets belong to: a new test starts with none. */
    private static Object owner;

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) {
        return sockets().computeIfAbsent(device.getAddress(), address -> Shadow.newInstanceOf(BluetoothSocket.class));
    }

    /** The device's next RFCOMM socket is a new one, as after the device restarts. */
    public static void renew(BluetoothDevice device) {
        ShadowBluetoothDevice.reset();
        sockets().remove(device.getAddress());
    }

    private static synchronized Map<String, BluetoothSocket> sockets() {
        if (owner != RuntimeEnvironment.getApplication()) {
            owner = RuntimeEnvironment.getApplication();
            SOCKETS.clear();
        }
        return SOCKETS;
    }
}
