// Replacement of the GAIA client's upgrade engine (missing from the tree): runs the upgrade protocol over GAIA.
package com.qualcomm.qti.gaiaclient.core.upgrade;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.GaiaManager;
import com.qualcomm.qti.gaiaclient.core.gaia.core.CommandCallback;
import com.qualcomm.qti.gaiaclient.core.gaia.core.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.ChunkSizeType;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeConfirmation;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeErrorStatus;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpgradeState;
import com.qualcomm.qti.libraries.upgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.upgrade.data.EndType;
import com.qualcomm.qti.libraries.upgrade.data.d_2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import app.upgrade.data.ChunkSizeTracker;
import app.upgrade.data.UpdateOptions;
import app.upgrade.data.UpgradeError;
import app.upgrade.data.UpgradeProgress;

/**
 * After UPGRADE_CONNECT, each upgrade message (an opcode, a 16-bit length, its data) goes to the
 * device in an UPGRADE_CONTROL command, and the device sends its own messages in
 * EVENT_NOTIFICATION packets. The device asks for the file from an offset; it is sent one DATA
 * chunk per acknowledged command, the first data byte marking the last chunk.
 */
public class UpgradeManager implements UpgradeController {

    public static final int EVENT_NOTIFICATION = 0x4003;
    public static final int UPGRADE_EVENT = 0x12;
    public static final int START_REQ = 0x01;
    public static final int START_CFM = 0x02;
    public static final int DATA_BYTES_REQ = 0x03;
    public static final int DATA = 0x04;
    public static final int ABORT_REQ = 0x07;
    public static final int TRANSFER_COMPLETE_IND = 0x0B;
    public static final int TRANSFER_COMPLETE_RES = 0x0C;
    public static final int COMMIT_REQ = 0x0F;
    public static final int COMMIT_CFM = 0x10;
    public static final int ERROR_IND = 0x11;
    public static final int COMPLETE_IND = 0x12;
    public static final int START_DATA_REQ = 0x15;
    public static final int ERROR_RES = 0x1F;
    private static final String TAG = "UpgradeManager";

    private final GaiaManager gaiaManager;
    private final ChunkSizeTracker chunkSizeTracker = new ChunkSizeTracker();
    private UpgradeListener listener;
    private byte[] file;
    private int offset;
    private int expectedChunkSize;
    private int chunkSize;
    private boolean upgrading;
    private boolean uploading;
    private boolean paused;
    private boolean chunkHeld;
    private boolean interactiveCommit;

    public UpgradeManager(@NonNull GaiaManager gaiaManager) {
        this.gaiaManager = gaiaManager;
        gaiaManager.setNotificationListener(this::onNotification);
    }

    @Override
    public void startUpgrade(Context context, @NonNull UpdateOptions updateOptions) {
        try (InputStream input = context.getContentResolver().openInputStream(updateOptions.getUri())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) > 0) {
                bytes.write(buffer, 0, count);
            }
            file = bytes.toByteArray();
        } catch (Exception e) {
            Log.w(TAG, "file not read: " + e);
            if (listener != null) {
                listener.onError(new UpgradeError(UpgradeErrorStatus.GAIA_INITIALISATION_ERROR));
            }
            return;
        }
        upgrading = true;
        uploading = false;
        paused = false;
        chunkHeld = false;
        offset = 0;
        expectedChunkSize = updateOptions.getExpectedChunkSize();
        chunkSizeTracker.reset();
        progress(UpgradeProgress.forState(UpgradeState.INITIALISATION));
        sendCommand(UpgradeGaiaCommand.UPGRADE_CONNECT, new CommandCallback() {
            @Override
            public void onResponse(@NonNull GaiaPacket response) {
                if (response.getStatus() != GaiaPacket.SUCCESS) {
                    report(new UpgradeError(response));
                } else {
                    sendPayload(message(START_REQ, new byte[0]));
                }
            }

            @Override
            public void onFailed(@NonNull Reason reason) {
                onUpgradeError(reason);
            }
        });
    }

    @Override
    public void cancelUpgrade() {
        upgrading = false;
        uploading = false;
        file = null;
    }

    @Override
    public void pauseUpgrade() {
        paused = true;
    }

    @Override
    public void resumeUpgrade() {
        paused = false;
        if (chunkHeld) {
            chunkHeld = false;
            sendNextChunk();
        }
    }

    /** Tells the device to drop the upload and ends the upgrade at once. */
    @Override
    public void abortUpgrade() {
        if (upgrading) {
            sendPayload(message(ABORT_REQ, new byte[0]));
            end(EndType.ABORTED);
        }
    }

    @Override
    public void confirmUpgrade(UpgradeConfirmation message, @NonNull ConfirmationOptions confirmationOptions) {
        if (message == UpgradeConfirmation.TRANSFER_COMPLETE) {
            interactiveCommit = confirmationOptions == ConfirmationOptions.INTERACTIVE_COMMIT;
            sendPayload(message(TRANSFER_COMPLETE_RES, new byte[]{0}));
        } else if (message == UpgradeConfirmation.COMMIT) {
            sendPayload(message(COMMIT_CFM, new byte[]{0}));
        }
    }

    @Override
    public boolean isUpgrading() {
        return upgrading;
    }

    @Override
    public void sendCommand(UpgradeGaiaCommand command, CommandCallback callback) {
        gaiaManager.sendCommand(command.getCommand(), new byte[0], callback);
    }

    /** Sends one upgrade message; a DATA message that the device acknowledges brings the next chunk. */
    @Override
    public void sendPayload(byte[] payload) {
        gaiaManager.sendCommand(UpgradeGaiaCommand.UPGRADE_CONTROL.getCommand(), payload, new CommandCallback() {
            @Override
            public void onResponse(@NonNull GaiaPacket response) {
                if (response.getStatus() != GaiaPacket.SUCCESS) {
                    report(new UpgradeError(response));
                } else if (payload[0] == DATA && upgrading) {
                    onChunkAcknowledged();
                }
            }

            @Override
            public void onFailed(@NonNull Reason reason) {
                onUpgradeError(reason);
            }
        });
    }

    @Override
    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUpgradeError(Reason reason) {
        Log.w(TAG, "upgrade failed: " + reason);
        report(new UpgradeError(uploading ? UpgradeErrorStatus.UPGRADE_PROCESS_ERROR
                : UpgradeErrorStatus.GAIA_INITIALISATION_ERROR));
    }

    @Override
    public void onUpgradeComplete() {
        end(EndType.COMPLETE);
    }

    @Override
    public void release() {
        cancelUpgrade();
        listener = null;
        gaiaManager.setNotificationListener(null);
    }

    private void onNotification(byte[] frame) {
        GaiaPacket packet = GaiaPacket.fromFrame(frame);
        byte[] payload = packet.getPayload();
        if (!upgrading || packet.getCommand() != EVENT_NOTIFICATION || payload.length < 4
                || (payload[0] & 0xFF) != UPGRADE_EVENT) {
            return;
        }
        byte[] data = Arrays.copyOfRange(payload, 4, payload.length);
        switch (payload[1] & 0xFF) {
            case START_CFM:
                sendPayload(message(START_DATA_REQ, new byte[0]));
                break;
            case DATA_BYTES_REQ:
                offset = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
                uploading = true;
                progress(UpgradeProgress.forState(UpgradeState.UPLOAD));
                chunkSize = chunkSizeTracker.calculateChunkSize(
                        expectedChunkSize > 0 ? expectedChunkSize : chunkSizeTracker.getDefaultSize());
                if (listener != null) {
                    listener.onChunkSize(ChunkSizeType.SET, chunkSize);
                }
                sendNextChunk();
                break;
            case TRANSFER_COMPLETE_IND:
                progress(UpgradeProgress.forConfirmation(UpgradeState.VALIDATION, UpgradeConfirmation.TRANSFER_COMPLETE,
                        new ConfirmationOptions[]{ConfirmationOptions.CONFIRM, ConfirmationOptions.INTERACTIVE_COMMIT}));
                break;
            case COMMIT_REQ:
                if (interactiveCommit) {
                    progress(UpgradeProgress.forConfirmation(UpgradeState.COMMIT, UpgradeConfirmation.COMMIT,
                            new ConfirmationOptions[]{ConfirmationOptions.CONFIRM}));
                } else {
                    confirmUpgrade(UpgradeConfirmation.COMMIT, ConfirmationOptions.CONFIRM);
                }
                break;
            case COMPLETE_IND:
                onUpgradeComplete();
                break;
            case ERROR_IND:
                sendPayload(message(ERROR_RES, data));
                report(new UpgradeError(new d_2(((data[0] & 0xFF) << 8) | (data[1] & 0xFF))));
                break;
            default:
                break;
        }
    }

    private void sendNextChunk() {
        if (paused) {
            chunkHeld = true;
            return;
        }
        int length = Math.min(chunkSize, file.length - offset);
        byte[] data = new byte[length + 1];
        data[0] = (byte) (offset + length >= file.length ? 1 : 0);
        System.arraycopy(file, offset, data, 1, length);
        offset += length;
        sendPayload(message(DATA, data));
    }

    private void onChunkAcknowledged() {
        progress(UpgradeProgress.forUploadProgress(offset * 100.0 / file.length));
        if (offset < file.length) {
            sendNextChunk();
        } else {
            progress(UpgradeProgress.forState(UpgradeState.VALIDATION));
        }
    }

    private void end(EndType endType) {
        cancelUpgrade();
        progress(UpgradeProgress.forEnd(UpgradeState.END, endType));
    }

    private void progress(UpgradeProgress progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    private void report(UpgradeError error) {
        if (upgrading && listener != null) {
            listener.onError(error);
        }
    }

    private static byte[] message(int opcode, byte[] data) {
        byte[] message = new byte[3 + data.length];
        message[0] = (byte) opcode;
        message[1] = (byte) (data.length >> 8);
        message[2] = (byte) data.length;
        System.arraycopy(data, 0, message, 3, data.length);
        return message;
    }
}
