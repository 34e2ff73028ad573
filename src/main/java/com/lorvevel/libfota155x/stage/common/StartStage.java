/*
 * Sends the start command for a firmware update and, when the reply arrives, checks that the image
 * sizes fit their target partitions before accepting it. sendPacket takes the start mode from
 * forceStart and the firmware mode from the manager's background flag, and switches RacePacket's
 * class-wide retry mode on. onResponse sizes either one image or a first and a second image,
 * rounds each up to a multiple of 4096 bytes, and compares it with its partition size less 4096.
 * An image that does not fit records FOTA_BIN_FILE_SIZE_TOO_LARGE and returns before the reply
 * status is read. Otherwise a zero status marks success and any other status flags an error.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

import java.io.InputStream;

public class StartStage extends FotaStageWeights {
    private boolean forceStart;

    public StartStage(FotaManagerBase fotaManagerBase, boolean forceStart) {
        super(fotaManagerBase);
        this.TAG = "00_Start";
        this.raceId = 7176;
        this.forceStart = forceStart;
        this.respType = 0x5D;
        this.stageEnum = FotaStageEnum.Start;
    }

    // payload: start_mode, fw_mode
    @Override
    public void sendPacket() {


        // Example: forceStart true gives the payload {3, fw_mode}, and false gives {1, fw_mode}.
        int start_mode = (forceStart) ? 0x03 : 0x01;
        byte fw_mode = (this.fotaMgr.isBackgroundMode()) ? FotaModeId.Background.getValue() : FotaModeId.Active.getValue();
        byte[] payload = new byte[2];
        payload[0] = (byte) start_mode;
        payload[1] = fw_mode;

        RacePacket packet = new RacePacket((byte) 90, 7176, payload);
        // Retry mode is switched on before the packet is queued. onResponse switches it off on
        // both of the paths where it flags an error.
        RacePacket.setRetryMode(true);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        logger.d(this.TAG, "resp status: " + status);
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        InputStream binInputStream = this.fotaMgr.getBinInputStream();
        InputStream libInputStream_E = this.fotaMgr.getFirstBinInputStream();
        InputStream libInputStream_P = this.fotaMgr.getSecondBinInputStream();
        // The size checks below run only when a maximum is positive, so a partition of 4096 bytes
        // or less turns its check off.
        int bin_E_MemSize_MaxSize = -1;
        int bin_P_MemSize_MaxSize = -1;

        // partition sizes minus 4096 bytes
        if (this.fotaMgr.isFirstBinRight()) {
            bin_E_MemSize_MaxSize = this.fotaMgr.getFirstPartitionSize() - 4096;
            bin_P_MemSize_MaxSize = this.fotaMgr.getSecondPartitionSize() - 4096;
        } else {
            bin_E_MemSize_MaxSize = this.fotaMgr.getSecondPartitionSize() - 4096;
            bin_P_MemSize_MaxSize = this.fotaMgr.getFirstPartitionSize() - 4096;
        }
        int bin_E_MemSize = 0;
        int bin_P_MemSize = 0;
        try {
            // With a single image stream, its available byte count is used for both E and P.
            if (binInputStream != null) {
                bin_E_MemSize = binInputStream.available();
                bin_P_MemSize = binInputStream.available();
            } else if (this.fotaMgr.isFirstBinRight()) {
                bin_E_MemSize = libInputStream_E.available();
                bin_P_MemSize = libInputStream_P.available();
            } else {
                // When the first image is not the right one, the two streams swap roles, matching
                // the partition swap above.
                bin_P_MemSize = libInputStream_E.available();
                bin_E_MemSize = libInputStream_P.available();
            }
            // round up to a multiple of 4096
            if (bin_E_MemSize % 4096 != 0) {
                // Example: 10000 bytes is two full blocks plus a remainder, so it becomes 3 * 4096
                // = 12288. 8192 stays as it is.
                bin_E_MemSize = (bin_E_MemSize / 4096 + 1) * 4096;
            }
            if (bin_P_MemSize % 4096 != 0) {
                bin_P_MemSize = (bin_P_MemSize / 4096 + 1) * 4096;
            }
            // Example: a 1048576-byte partition allows 1044480 bytes. A 1044481-byte image rounds
            // up to 1048576 and is rejected.
            if (bin_E_MemSize_MaxSize > 0) {
                if (bin_E_MemSize > bin_E_MemSize_MaxSize) {
                    logger.e(this.TAG, "Right Bin File Size is too large");
                    this.isErrorOccurred = true;
                    this.fotaError = FotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    RacePacket.setRetryMode(false);
                    return;
                }
            }
            if (bin_P_MemSize_MaxSize > 0) {
                if (bin_P_MemSize > bin_P_MemSize_MaxSize) {
                    logger.e(this.TAG, "Left Bin File Size is too large");
                    this.isErrorOccurred = true;
                    this.fotaError = FotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                    RacePacket.setRetryMode(false);
                    return;
                }
            }
        } catch (Exception e2) {
            logger.e(e2);
        }

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            this.isRespSuccess = true;
        } else {
            // start failed: stop retrying
            this.isErrorOccurred = true;
            RacePacket.setRetryMode(false);
        }
    }
}
