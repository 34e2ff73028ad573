// Stand-in for a lorvevel (RACE) speaker (test class path): answers the RACE commands of the SDK on the RFCOMM socket of Robolectric's Bluetooth shadows.
package standin.race;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothA2dp;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothSocket;

import standin.RfcommSockets;
import standin.gatt.StandInDevices;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A single (not paired) speaker with an AB1568-family chip. It keeps its own flash (one FOTA
 * partition), its FOTA state, its firmware version and an NV store, and answers from them:
 * <ul>
 * <li>link-up reads: chip name (0x0300), NVDM version (0x0302), device role (0x0303), device type
 * (NV key 0xF2B0), partner search (0x0D00, no partner), battery (0x0CD6);</li>
 * <li>firmware update: version (0x1C07), partition (0x1C00), state query and write (0x1C04,
 * 0x1C06), start (0x1C08), transmit interval (0x1C1C), erase status (0x0433), partition hashes
 * (0x0431), transaction (0x1C0A), erase (0x0404), write (0x0402), integrity check (0x1C01) and
 * commit (0x1C02), after which it reboots into the image written: it drops the link, runs the
 * new version and takes the next connection;</li>
 * <li>custom EQ: NV read, write and reclaim (0x0A00, 0x0A01, 0x0A03), the PEQ group index
 * (0x0900, 0x0901), the real-time coefficients (0x0E03) and the save status (0x09FD);</li>
 * <li>AB1562 MMI reads: NV values (0x0A00: names 0xF202/0xF203, audio channel 0xF2B5), firmware
 * version (0x1C07) and firmware info (0x1C09, its chip name).</li>
 * </ul>
 * An image is a "VERSION=x" line and any bytes after it ({@link #image}); the integrity check
 * fails for one without that line. The peer serves the RFCOMM socket that the code gets for the
 * device (its own one with {@link standin.RfcommSockets}, else the one Robolectric hands to every
 * device); on reboot it lets its thread end (the app's reads then fail, as on a dropped link),
 * renews the device's socket and serves the next one. The device is also put in Robolectric's A2DP profile as connected, which is what
 * the SDK's link checks before reconnecting after the reboot.
 */
public final class RacePeer {
    /** Flash address of the FOTA partition and its size. */
    public static final int PARTITION_ADDRESS = 0x00200000;
    public static final int PARTITION_LENGTH = 0x00040000;
    public static final int STATE_IDLE = 0xFFFF;
    /** FOTA state after a committed update ran. */
    public static final int STATE_UPDATED = 0x0101;
    private static final String HEADER = "VERSION=";
    private static final int BLOCK = 4096;
    /** How long a partner search takes. */
    private static final int PARTNER_SEARCH_MS = 50;

    private final BluetoothDevice device;
    private final String chipName;
    /** The AB1562 family's FOTA stages read other answer layouts (see {@link #handle1562}). */
    private final boolean ab1562;
    /** The AB155x engine reads the integrity check's answer as a 0x5B one. */
    private final boolean ab155x;
    private final byte[] flash = new byte[PARTITION_LENGTH];
    private final Map<Integer, byte[]> nv = new ConcurrentHashMap<>();
    private volatile String version;
    private volatile int fotaState = STATE_IDLE;
    private volatile int peqGroup;
    private volatile int refusedChunk = -1;
    private volatile int chunksWritten;
    private volatile int writeRequests;
    private volatile boolean rebootPending;
    private volatile int connections;

    private RacePeer(BluetoothDevice device, String chipName, String version) {
        this.device = device;
        this.chipName = chipName;
        this.ab1562 = chipName.toUpperCase().contains("AB1562");
        this.ab155x = chipName.toUpperCase().startsWith("AB155");
        this.version = version;
        // the running firmware's bytes, which differ from any new image
        Arrays.fill(flash, (byte) 0x00);
        byte[] running = (HEADER + version + "\n").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(running, 0, flash, 0, running.length);
        // device type: TWS flag 0, sub type 0 (a speaker, not earbuds)
        nv.put(0xF2B0, new byte[]{0, 0});
    }

    /**
     * Puts the device in range: serves the RFCOMM socket the code gets for it and lists it as
     * connected in the A2DP profile. The device reports the given chip name (e.g. "AB1568") and
     * runs the given firmware version.
     */
    public static RacePeer serve(BluetoothDevice device, String chipName, String version) throws IOException {
        RacePeer peer = new RacePeer(device, chipName, version);
        BluetoothA2dp a2dp = Shadow.newInstanceOf(BluetoothA2dp.class);
        ((ShadowBluetoothA2dp) Shadow.extract(a2dp)).addDevice(device, BluetoothProfile.STATE_CONNECTED);
        ((ShadowBluetoothAdapter) Shadow.extract(BluetoothAdapter.getDefaultAdapter())).setProfileProxy(BluetoothProfile.A2DP, a2dp);
        peer.serveNextSocket();
        return peer;
    }

    /** An image that installs the given version, padded to the given size. */
    public static byte[] image(String version, int size) {
        byte[] header = (HEADER + version + "\n").getBytes(StandardCharsets.US_ASCII);
        byte[] image = Arrays.copyOf(header, Math.max(size, header.length));
        for (int i = header.length; i < image.length; i++) {
            image[i] = (byte) (i * 7 + 3);
        }
        return image;
    }

    /** The firmware version the device runs. */
    public String getVersion() {
        return version;
    }

    /** The device's FOTA state (0xFFFF idle, 0x0101 after an update ran). */
    public int getFotaState() {
        return fotaState;
    }

    /** Bytes of the FOTA partition, from its start. */
    public byte[] partition(int length) {
        synchronized (flash) {
            return Arrays.copyOf(flash, length);
        }
    }

    /** The value of an NV key, or null. */
    public byte[] nvValue(int key) {
        byte[] value = nv.get(key);
        return value == null ? null : value.clone();
    }

    /** Stores the value of an NV key, as the device's own settings (e.g. its audio channel, 0xF2B5). */
    public void putNv(int key, byte[] value) {
        nv.put(key, value.clone());
    }

    /** The running PEQ group (EQ slot) index. */
    public int getPeqGroup() {
        return peqGroup;
    }

    /** 256-byte chunks written to flash so far. */
    public int getChunksWritten() {
        return chunksWritten;
    }

    /** Times the app's RFCOMM connection came up. */
    public int getConnections() {
        return connections;
    }

    /**
     * The given write request (counted from 0) is refused: answered with an error status, after
     * which the device cancels the update (RACE 0x1C03, reason 1: FOTA failed).
     */
    public void refuseChunk(int index) {
        refusedChunk = index;
    }

    // ---- link

    private void serveNextSocket() throws IOException {
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.randomUUID());
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        InputStream fromApp = shadow.getOutputStreamSink();
        OutputStream toApp = shadow.getInputStreamFeeder();
        Thread thread = new Thread(() -> run(fromApp, toApp), "RacePeer-" + (++connections));
        thread.setDaemon(true);
        thread.start();
    }

    private void run(InputStream fromApp, OutputStream toApp) {
        try {
            while (true) {
                byte[] header = new byte[4];
                readFully(fromApp, header);
                int length = (header[2] & 0xFF) | ((header[3] & 0xFF) << 8);
                byte[] body = new byte[length];
                readFully(fromApp, body);
                if (length < 2) continue;
                int id = (body[0] & 0xFF) | ((body[1] & 0xFF) << 8);
                byte[] payload = Arrays.copyOfRange(body, 2, body.length);
                handle(header[1], id, payload, toApp);
                if (rebootPending) {
                    reboot();
                    // the thread ends without closing its pipe: the app's next read fails as on a
                    // dropped link
                    return;
                }
            }
        } catch (IOException | InterruptedException closed) {
            // the app closed its end of the link
        }
    }

    /**
     * Reads what is already in the pipe, polling: the SDK writes without flushing, and a blocked
     * pipe read only sees such bytes on its one-second wake-up.
     */
    private static void readFully(InputStream in, byte[] buffer) throws IOException, InterruptedException {
        int done = 0;
        while (done < buffer.length) {
            int available = in.available();
            if (available > 0) {
                done += in.read(buffer, done, Math.min(available, buffer.length - done));
            } else {
                Thread.sleep(1);
            }
        }
    }

    /** Runs the image in flash and takes the next connection. */
    private void reboot() {
        rebootPending = false;
        String installed = versionIn(partition(PARTITION_LENGTH));
        if (installed != null) {
            version = installed;
            StandInDevices.runs(device.getAddress(), installed);
            fotaState = STATE_UPDATED;
        }
        RfcommSockets.renew(device);
        try {
            serveNextSocket();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String versionIn(byte[] image) {
        String text = new String(image, 0, Math.min(image.length, 64), StandardCharsets.US_ASCII);
        int end = text.indexOf('\n');
        return text.startsWith(HEADER) && end > HEADER.length() ? text.substring(HEADER.length(), end) : null;
    }

    // ---- commands

    private void handle(byte type, int id, byte[] p, OutputStream out) throws IOException {
        if (type != 0x5A) return;   // acks and notifications of the app
        if (ab1562 && handle1562(id, p, out)) return;
        switch (id) {
            case 0x0300:
                answer(out, 0x5B, id, concat(new byte[]{0}, chipName.getBytes(StandardCharsets.US_ASCII)));
                break;
            case 0x0302:
                answer(out, 0x5B, id, new byte[]{0, 1});
                break;
            case 0x0303:
                answer(out, 0x5B, id, new byte[]{0, 0x40});
                break;
            case 0x0D00:
                // no partner: an empty list of connected devices; the search goes over the air, so
                // its answer comes a link round trip later
                try {
                    Thread.sleep(PARTNER_SEARCH_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                answer(out, 0x5B, id, new byte[0]);
                break;
            case 0x0CD6:
                answer(out, 0x5D, id, new byte[]{0, p.length > 0 ? p[0] : 0, 100});
                break;
            case 0x0A00: {
                int key = u16(p, 0);
                byte[] value = nv.getOrDefault(key, new byte[0]);
                answer(out, 0x5B, id, concat(le16(value.length), value));
                break;
            }
            case 0x0A01:
                nv.put(u16(p, 0), Arrays.copyOfRange(p, 2, p.length));
                answer(out, 0x5B, id, new byte[]{0});
                break;
            case 0x0900:
                if (p.length >= 3) peqGroup = p[2] & 0xFF;
                answer(out, 0x5B, id, new byte[]{0, 0, 0});
                break;
            case 0x0901:
                answer(out, 0x5B, id, new byte[]{0, 0, 0, (byte) peqGroup});
                break;
            case 0x1C07:
                answerVersion(out, id, p);
                break;
            case 0x1C00:
                answer(out, 0x5B, id, concat(new byte[]{0, 0, 0}, concat(le32(PARTITION_ADDRESS), le32(PARTITION_LENGTH))));
                break;
            case 0x1C04:
                answer(out, 0x5B, id, concat(new byte[]{0}, le16(fotaState)));
                break;
            case 0x1C06:
                if (p.length >= 2) fotaState = u16(p, 0);
                answer(out, 0x5B, id, new byte[]{0});
                break;
            case 0x1C08:
                answer(out, 0x5D, id, new byte[]{0});
                break;
            case 0x1C1C:
                // interval 0: the app sends without waiting
                answer(out, 0x5D, id, new byte[]{0, 0, p.length > 1 ? p[1] : 0, 0, 0});
                break;
            case 0x0433:
                answerEraseStatus(out, id, p);
                break;
            case 0x0431:
                answerHash(out, id, p);
                break;
            case 0x0404:
                erase(out, id, p);
                break;
            case 0x0402:
                write(out, id, p);
                break;
            case 0x1C01: {
                boolean valid = versionIn(partition(PARTITION_LENGTH)) != null;
                answer(out, ab155x ? 0x5B : 0x5D, id, new byte[]{(byte) (valid ? 0 : 1), 1, 0, p.length > 2 ? p[2] : 0});
                break;
            }
            case 0x1C02:
                answer(out, 0x5B, id, new byte[]{0});
                rebootPending = true;
                break;
            default:
                // 0x1C0A transaction, 0x0A03 reclaim, 0x0A09 reload, 0x0E03 real-time PEQ,
                // 0x09FD save status and anything else: accepted
                answer(out, 0x5B, id, new byte[]{0});
                break;
        }
    }

    /**
     * The AB1562 engine's FOTA commands: version (0x1C07: count, then partition, length, text),
     * partition (0x1C00: count, then type, index, flag, address, length), state (0x1C04: count,
     * then id 0xFF and the state; 0x1C06: count, type, state), erase (0x0404: count, type, flag,
     * address, length, echoed), transaction, integrity check and stop, answered as 0x5D.
     */
    private boolean handle1562(int id, byte[] p, OutputStream out) throws IOException {
        switch (id) {
            case 0x1C07: {
                byte[] text = version.getBytes(StandardCharsets.US_ASCII);
                answer(out, 0x5D, id, concat(new byte[]{0, 1, 0, (byte) text.length}, text));
                return true;
            }
            case 0x1C09: {
                // firmware info of the MMI device-info read: status, role, 0, length, its chip name
                byte[] text = chipName.getBytes(StandardCharsets.US_ASCII);
                answer(out, 0x5D, id, concat(new byte[]{0, 1, 0, (byte) text.length}, text));
                return true;
            }
            case 0x1C00:
                answer(out, 0x5D, id, concat(new byte[]{0, 1, 0, 0, 0}, concat(le32(PARTITION_ADDRESS), le32(PARTITION_LENGTH))));
                return true;
            case 0x1C04:
                answer(out, 0x5D, id, concat(new byte[]{0, 1, (byte) 0xFF}, le16(fotaState)));
                return true;
            case 0x1C06:
                if (p.length >= 4) fotaState = u16(p, 2);
                answer(out, 0x5D, id, new byte[]{0});
                return true;
            case 0x0404: {
                int length = i32(p, 7);
                int start = i32(p, 3) - PARTITION_ADDRESS;
                synchronized (flash) {
                    if (start >= 0 && start + length <= flash.length) Arrays.fill(flash, start, start + length, (byte) 0xFF);
                }
                answer(out, 0x5D, id, concat(new byte[]{0}, p));
                return true;
            }
            case 0x1C0A:
            case 0x1C03:
                answer(out, 0x5D, id, new byte[]{0});
                return true;
            default:
                return false;
        }
    }

    private void answerVersion(OutputStream out, int id, byte[] p) throws IOException {
        byte role = p.length > 0 ? p[0] : 0;
        byte[] text = version.getBytes(StandardCharsets.US_ASCII);
        answer(out, 0x5D, id, concat(new byte[]{0, role, (byte) text.length}, text));
    }

    /** Request: storage, role, address, length. Answer: the same, then a bitmap of erased 4 KiB blocks. */
    private void answerEraseStatus(OutputStream out, int id, byte[] p) throws IOException {
        int address = i32(p, 2);
        int length = i32(p, 6);
        int blocks = (length + BLOCK - 1) / BLOCK;
        byte[] bitmap = new byte[(blocks + 7) / 8];
        synchronized (flash) {
            for (int b = 0; b < blocks; b++) {
                int start = address - PARTITION_ADDRESS + b * BLOCK;
                if (start >= 0 && start + BLOCK <= flash.length && erased(start, BLOCK)) {
                    bitmap[b / 8] |= (byte) (0x80 >> (b % 8));
                }
            }
        }
        answer(out, 0x5D, id, concat(concat(new byte[]{0}, Arrays.copyOfRange(p, 0, 10)), concat(le16(bitmap.length), bitmap)));
    }

    /** Request: storage, role, address, size. Answer: the same, then the SHA-256 of that flash range. */
    private void answerHash(OutputStream out, int id, byte[] p) throws IOException {
        int start = i32(p, 2) - PARTITION_ADDRESS;
        int size = i32(p, 6);
        byte[] hash;
        synchronized (flash) {
            hash = sha256(Arrays.copyOfRange(flash, Math.max(0, start), Math.min(flash.length, start + size)));
        }
        answer(out, 0x5D, id, concat(concat(new byte[]{0}, Arrays.copyOfRange(p, 0, 10)), hash));
    }

    /** Request: storage, length, address. */
    private void erase(OutputStream out, int id, byte[] p) throws IOException {
        int length = i32(p, 1);
        int start = i32(p, 5) - PARTITION_ADDRESS;
        synchronized (flash) {
            if (start >= 0 && start + length <= flash.length) Arrays.fill(flash, start, start + length, (byte) 0xFF);
        }
        answer(out, 0x5D, id, concat(new byte[]{0, 0}, concat(le32(length), Arrays.copyOfRange(p, 5, 9))));
    }

    /** Request: storage, count, then count times: CRC-8, address, 256 bytes. */
    private void write(OutputStream out, int id, byte[] p) throws IOException {
        int count = p[1] & 0xFF;
        if (writeRequests++ == refusedChunk) {
            refusedChunk = -1;
            answer(out, 0x5B, id, new byte[]{1, 0, 0});
            // the device gives up: sender 0, recipient 0, reason 1 (FOTA failed)
            answer(out, 0x5A, 0x1C03, new byte[]{0, 0, 1});
            return;
        }
        ByteArrayOutputStream addresses = new ByteArrayOutputStream();
        int at = 2;
        for (int i = 0; i < count && at + 261 <= p.length; i++, at += 261) {
            byte crc = p[at];
            byte[] data = Arrays.copyOfRange(p, at + 5, at + 261);
            util.Crc8 check = new util.Crc8((byte) 0);
            check.update(data);
            if ((byte) check.getValue() != crc) {
                answer(out, 0x5B, id, new byte[]{2, 0, 0});
                return;
            }
            int start = i32(p, at + 1) - PARTITION_ADDRESS;
            synchronized (flash) {
                // flash bits only go from 1 to 0
                for (int k = 0; k < data.length && start + k < flash.length; k++) flash[start + k] &= data[k];
            }
            addresses.write(p, at + 1, 4);
            chunksWritten++;
        }
        answer(out, 0x5B, id, concat(new byte[]{0, 0, (byte) count}, addresses.toByteArray()));
    }

    private boolean erased(int start, int length) {
        for (int i = start; i < start + length; i++) {
            if (flash[i] != (byte) 0xFF) return false;
        }
        return true;
    }

    // ---- frames

    private void answer(OutputStream out, int type, int id, byte[] payload) throws IOException {
        int length = payload.length + 2;
        byte[] frame = new byte[4 + length];
        frame[0] = 0x05;
        frame[1] = (byte) type;
        frame[2] = (byte) length;
        frame[3] = (byte) (length >> 8);
        frame[4] = (byte) id;
        frame[5] = (byte) (id >> 8);
        System.arraycopy(payload, 0, frame, 6, payload.length);
        out.write(frame);
        out.flush();
    }

    private static int u16(byte[] p, int at) {
        return p.length >= at + 2 ? (p[at] & 0xFF) | ((p[at + 1] & 0xFF) << 8) : 0;
    }

    private static int i32(byte[] p, int at) {
        return p.length >= at + 4 ? (p[at] & 0xFF) | ((p[at + 1] & 0xFF) << 8) | ((p[at + 2] & 0xFF) << 16) | ((p[at + 3] & 0xFF) << 24) : 0;
    }

    private static byte[] le16(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8)};
    }

    private static byte[] le32(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
