/*
 * Queries partition info with SendFotaChunkCommand {0x00} and stores the storage type and the
 * agent and partner partition lengths and addresses in the callbacks. It then checks each bin
 * stream against the partition on its side. A bin whose size, rounded up to 4 KB, is larger than
 * that partition's length minus 4096 sets FOTA_BIN_FILE_SIZE_TOO_LARGE.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import app.fota.command.SendFotaChunkCommand;
import app.util.bytes.HexUtils;

import java.io.InputStream;

public class TwsQueryPartitionStage extends FotaBaseStage {
    public TwsQueryPartitionStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        this.raceType = 93;
        this.tag = "FotaStageTwsQueryPartition";
    }

    @Override
    public final void onStart() {
        Log2.d("", "fota_step = TWS Query Partition Info");
        byte[] data = new byte[]{0x00};
        RacePacket pkt = new SendFotaChunkCommand(data);
        raceId = pkt.getRaceId();
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        if (type != 93) {
            Log2.d(tag, "state = raceType: " + type);
        } else {
            if (status == 0) {
                //---- payload parsing
                RacePacket pt = packetMap.get(this.tag);
                if (pt.isResponded()) return ret;
                pt.markResponded();
                ret = true;

                // Reply layout, integers little-endian: byte 8 is the storage type, bytes 9 to 12
                // the agent length, 13 to 16 the agent address, 18 to 21 the partner length and 22
                // to 25 the partner address, so the payload needs at least 26 bytes.
                byte type1 = payload[7];
                byte storageType = payload[8];
                // Stored before the length check, so it stays set even when the reply is rejected
                // below.
                callbacks.setStorageType(storageType);
                Log2.d(tag, "state = agent storageType: " + storageType);
                byte[] info1_len = new byte[4];
                System.arraycopy(payload, 9, info1_len, 0, 4);
                byte[] info1_data = new byte[4];
                System.arraycopy(payload, 13, info1_data, 0, 4);

                byte type2 = payload[17];
                byte[] size2_len = new byte[4];
                System.arraycopy(payload, 18, size2_len, 0, 4);
                byte[] size2_data = new byte[4];
                System.arraycopy(payload, 22, size2_data, 0, 4);

                int length = HexUtils.bytesToIntLittleEndian(info1_len);
                int address = HexUtils.bytesToIntLittleEndian(info1_data);
                // Accepted when the storage type is 1 or the agent length is nonzero. Otherwise
                // the error is flagged with no error code and false is returned, although the
                // packet is already marked responded.
                if (storageType == 1 || length != 0) {
                    callbacks.setAgentPartitionLength(length);
                    callbacks.setAgentPartitionAddress(address);

                    int length2 = HexUtils.bytesToIntLittleEndian(size2_len);
                    int address2 = HexUtils.bytesToIntLittleEndian(size2_data);
                    callbacks.setPartnerPartitionLength(length2);
                    callbacks.setPartnerPartitionAddress(address2);

                    // Sizes come from available(), so each stream must report its whole length
                    // before anything is read from it.
                    InputStream rBin = callbacks.getRightBinStream();
                    InputStream lBin = callbacks.getLeftBinStream();

                    try {
                        int oldA = 0, oldB = 0;// partition size limits
                        int cbSizeA = 0, cbSizeB = 0;// bin file sizes

                        // A is the right bin and B is the left bin, each checked against the
                        // partition of its own side. Each limit is the partition length minus one 4 KB block.
                        if (callbacks.isAgentRight()) {
                            // Only the limits swap with the agent's side; A always uses the right
                            // bin and B the left. Example: agent right with an agent partition of
                            // 0x100000 gives oldA 0xFF000.
                            oldA = (callbacks.getAgentPartitionLength() - 4096);
                            oldB = (callbacks.getPartnerPartitionLength() - 4096);
                            cbSizeA = rBin.available();// size from bin file
                            cbSizeB = lBin.available();// size from bin file
                        } else {
                            oldA = (callbacks.getPartnerPartitionLength() - 4096);
                            oldB = (callbacks.getAgentPartitionLength() - 4096);
                            cbSizeA = rBin.available();// size from bin file
                            cbSizeB = lBin.available();// size from bin file
                        }

                        // round up to a multiple of 0x1000
                        if (cbSizeA % 0x1000 != 0)
                            cbSizeA = (cbSizeA / 0x1000 + 1) * 0x1000;
                        // Same rounding as for A: 5000 bytes gives (5000 / 4096 + 1) * 4096 =
                        // 8192, while exact multiples are kept.
                        if (cbSizeB % 0x1000 != 0)
                            cbSizeB = (cbSizeB / 0x1000 + 1) * 0x1000;

                        // A limit of zero or less, from a partition of 4096 bytes or smaller,
                        // skips the check. Both sides are checked, so both can log.
                        if (oldA > 0 && cbSizeA > oldA) {
                            Log2.e(tag, "error = Right Bin File Size is too large");
                            errorOccurred = true;
                            errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                        }
                        if (oldB > 0 && cbSizeB > oldB) {
                            Log2.e(tag, "error = Left Bin File Size is too large");
                            errorOccurred = true;
                            errorCode = LorvevelFotaErrorEnum.FOTA_BIN_FILE_SIZE_TOO_LARGE;
                        }

                    } catch (Exception e) {
                        Log2.e(e);
                        errorOccurred = true;
                        errorCode = LorvevelFotaErrorEnum.EXCEPTION;
                    }
                } else {
                    errorOccurred = true;
                    return false;
                }
            }
        }
        return ret;
    }

}
