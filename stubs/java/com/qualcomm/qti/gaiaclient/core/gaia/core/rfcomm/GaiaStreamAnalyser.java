// Replacement of the GAIA client's RFCOMM stream analyser (missing from the tree): cuts the byte stream into GAIA frames.
package com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.tasks.TaskRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import stream.analyser.PacketListener;
import stream.analyser.StreamAnalyser;

/** Bytes before a start of frame are dropped; each whole frame goes to the listener on the main thread. */
public class GaiaStreamAnalyser extends StreamAnalyser {

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    public GaiaStreamAnalyser(PacketListener listener) {
        super(listener);
    }

    @Override
    public synchronized void analyse(@NonNull TaskRunner taskRunner, byte[] data) {
        pending.write(data, 0, data.length);
        byte[] bytes = pending.toByteArray();
        int start = 0;
        while (true) {
            while (start < bytes.length && (bytes[start] & 0xFF) != GaiaPacket.SOF) {
                start++;
            }
            if (bytes.length - start < GaiaPacket.HEADER_LENGTH) {
                break;
            }
            int end = start + GaiaPacket.HEADER_LENGTH + GaiaPacket.payloadLength(bytes, start);
            if (end > bytes.length) {
                break;
            }
            byte[] frame = Arrays.copyOfRange(bytes, start, end);
            taskRunner.postToMainThread(() -> getListener().onPacket(frame));
            start = end;
        }
        pending.reset();
        pending.write(bytes, start, bytes.length - start);
    }

    @Override
    public synchronized void reset() {
        pending.reset();
    }
}
