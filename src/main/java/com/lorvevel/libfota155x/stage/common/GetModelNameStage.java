/*
 * Requests the model name using request code 0xF500 and passes the printable text to the listener
 * through notifyText. Unlike the other stages here, it sets no raceId or respType and builds its
 * packet with createPacket from the base class. A reply counts as successful when its length field
 * is above 40. In that case it also sets isRespSuccess and resets retryCount to zero.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;
import app.util.bytes.HexUtils;

import java.util.Arrays;

public class GetModelNameStage extends FotaStageWeights {

    private int requestCode = 0xF500;

    public GetModelNameStage(FotaManagerBase fotaManagerBase) {
        super(fotaManagerBase);
        this.TAG = "00_" + "GetModelName";
        this.stageEnum = FotaStageEnum.GetModelName;
    }

    @Override
    public void sendPacket() {
        // In little-endian order, 0xF500 is sent as the bytes 0x00, 0xF5.
        byte[] payload = HexUtils.shortToLittleEndianBytes((short) this.requestCode);
        RacePacket packet = createPacket(payload);
        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        int loc = 2;
        // The length is the 16-bit little-endian value at offsets 2 and 3, so the bytes 0x30, 0x00
        // give 48.
        short length2 = HexUtils.packShortBigEndian(payload[loc + 1], payload[loc]);
        loc += 2;
        logger.d(this.TAG, "resp length: " + length2);

        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (length2 > 40) {
            byte[] bin_version = Arrays.copyOfRange(payload, loc + 4, loc + 4 + 20);
            // The name comes from the fixed 20-byte range at offsets 28 to 47, whatever loc holds.
            String modelName = HexUtils.bytesToPrintableString(Arrays.copyOfRange(payload, 28, 48));
            this.listener.notifyText(modelName);
            this.isRespSuccess = true;
            this.retryCount = 0;
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
