// Stand-in for a GAIA device (test class path): answers the upgrade protocol on the RFCOMM socket of Robolectric's Bluetooth shadows.
package standin.gaia;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeGaiaCommand;
import com.qualcomm.qti.gaiaclient.core.upgrade.UpgradeManager;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import standin.gatt.StandInDevices;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Takes the image in the DATA chunks that the app sends, checks it when the last one comes,
 * applies it on TRANSFER_COMPLETE_RES and runs its version once the app commits. An image is a
 * "VERSION=x" line and any bytes after it ({@link #image}); one without that line is refused with
 * ERROR_IND. The peer serves the RFCOMM socket that the code gets for the device (its own one with
 * {@link standin.RfcommSockets}, else the one Robolectric hands to every device), until the code
 * closes its end.
 */
public final class GaiaUpgradePeer {

    private static final int NOT_SUPPORTED = 0x01;
    /** GAIA status of a refused command. */
    private static final int INVALID_PARAMETER = 0x05;
    private static final int ABORT_CFM = 0x08;
    private static final int ERROR_INVALID_IMAGE = 0x0031;
    private static final String HEADER = "VERSION=";

    private final String address;
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private volatile String version;
    private volatile int refusedChunk = -1;
    private int chunks;
    private String applied;

    private GaiaUpgradePeer(String address, InputStream fromApp, OutputStream toApp, String version) {
        this.address = address;
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.version = version;
    }

    /**
     * Starts serving the RFCOMM socket that the code gets for the device, which is listed as connected in the A2DP
     * profile (a GAIA speaker plays over Bluetooth Classic); the device runs the given version.
     */
    public static GaiaUpgradePeer serve(BluetoothDevice device, String version) throws IOException {
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        ((ShadowBluetoothA2dp) Shadow.extract(a2dp)).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        ((ShadowBluetoothAdapter) Shadow.extract(BluetoothAdapter.getDefaultAdapter())).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        GaiaUpgradePeer peer = new GaiaUpgradePeer(device.getAddress(), socket.getOutputStreamSink(), socket.getInputStreamFeeder(), version);
        Thread thread = new Thread(peer::run, "GaiaUpgradePeer");
        thread.setDaemon(true);
        thread.start();
        return peer;
    }

    /** An image that installs the given version, padded to the given size. */
    public static byte[] image(String version, int size) {
        byte[] header = (HEADER + version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = Arrays.copyOf(header, Math.max(size, header.length));
        for (int i = header.length; i < image.length; i++) {
            image[i] = (byte) i;
        }
        return image;
    }

    /** The version that the device runs. */
    public String getVersion() {
        return version;
    }

    /** The given DATA chunk (counted from 0) of the next upload is answered with a GAIA error status. */
    public void refuseChunk(int index) {
        refusedChunk = index;
    }

    private void run() {
        try (DataInputStream input = new DataInputStream(fromApp)) {
            while (true) {
                byte[] frame = new byte[GaiaPacket.HEADER_LENGTH];
                input.readFully(frame);
                frame = Arrays.copyOf(frame, GaiaPacket.HEADER_LENGTH + GaiaPacket.payloadLength(frame, 0));
                input.readFully(frame, GaiaPacket.HEADER_LENGTH, frame.length - GaiaPacket.HEADER_LENGTH);
                handle(GaiaPacket.fromFrame(frame));
            }
        } catch (IOException closed) {
            // the app closed its end of the link
        } finally {
            try {
                toApp.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void handle(GaiaPacket packet) throws IOException {
        int command = packet.getCommand();
        byte[] payload = packet.getPayload();
        boolean control = command == UpgradeGaiaCommand.UPGRADE_CONTROL.getCommand() && payload.length >= 3;
        if (!control && command != UpgradeGaiaCommand.UPGRADE_CONNECT.getCommand()) {
            respond(command, NOT_SUPPORTED);
            return;
        }
        if (control && payload[0] == UpgradeManager.DATA && chunks++ == refusedChunk) {
            refusedChunk = -1;
            respond(command, INVALID_PARAMETER);
            return;
        }
        respond(command, GaiaPacket.SUCCESS);
        if (control) {
            onMessage(payload[0] & 0xFF, Arrays.copyOfRange(payload, 3, payload.length));
        }
    }

    private void onMessage(int opcode, byte[] data) throws IOException {
        switch (opcode) {
            case UpgradeManager.START_REQ:
                received.reset();
                chunks = 0;
                indicate(UpgradeManager.START_CFM, new byte[]{0});
                break;
            case UpgradeManager.START_DATA_REQ:
                indicate(UpgradeManager.DATA_BYTES_REQ, new byte[]{0, 0, 0, 0});
                break;
            case UpgradeManager.DATA:
                received.write(data, 1, data.length - 1);
                if (data[0] == 1) {
                    applied = versionOf(received.toByteArray());
                    if (applied == null) {
                        indicate(UpgradeManager.ERROR_IND, new byte[]{0, (byte) ERROR_INVALID_IMAGE});
                    } else {
                        indicate(UpgradeManager.TRANSFER_COMPLETE_IND, new byte[0]);
                    }
                }
                break;
            case UpgradeManager.TRANSFER_COMPLETE_RES:
                // the new image runs and waits for the commit
                indicate(UpgradeManager.COMMIT_REQ, new byte[0]);
                break;
            case UpgradeManager.COMMIT_CFM:
                version = applied;
                StandInDevices.runs(address, applied);
                indicate(UpgradeManager.COMPLETE_IND, new byte[0]);
                break;
            case UpgradeManager.ABORT_REQ:
                received.reset();
                indicate(ABORT_CFM, new byte[0]);
                break;
            default:
                break;
        }
    }

    private static String versionOf(byte[] image) {
        String text = new String(image, StandardCharsets.US_ASCII);
        int end = text.indexOf('\n');
        return text.startsWith(HEADER) && end > HEADER.length() ? text.substring(HEADER.length(), end) : null;
    }

    private void respond(int command, int status) throws IOException {
        send(new GaiaPacket(command | GaiaPacket.RESPONSE, new byte[]{(byte) status}));
    }

    private void indicate(int opcode, byte[] data) throws IOException {
        byte[] payload = new byte[4 + data.length];
        payload[0] = UpgradeManager.UPGRADE_EVENT;
        payload[1] = (byte) opcode;
        payload[2] = (byte) (data.length >> 8);
        payload[3] = (byte) data.length;
        System.arraycopy(data, 0, payload, 4, data.length);
        send(new GaiaPacket(UpgradeManager.EVENT_NOTIFICATION, payload));
    }

    private void send(GaiaPacket packet) throws IOException {
        toApp.write(packet.toFrame());
        toApp.flush();
    }
}
