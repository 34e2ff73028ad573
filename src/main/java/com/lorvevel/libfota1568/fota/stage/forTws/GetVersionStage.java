/*
 * Asks for the FOTA version of the given role and passes the raw version bytes from the first
 * successful type-93 reply to the callbacks, as either the agent or the partner version.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import app.fota.command.SendFotaDataCommand;
import app.util.bytes.HexUtils;

public class GetVersionStage extends FotaBaseStage {
    /**
     * Sent as the single payload byte.
     */
    private byte role;

    public GetVersionStage(FotaStateCallbacks callbacks, byte role) {
        super(callbacks);
        this.role = role;
        this.raceType = 93;
        this.tag = "00_GetVersion";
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
                // The packet is marked responded before the payload is checked, so even a
                // zero-length reply makes later replies count as duplicates.
                if (pt.isResponded()) return ret;
                pt.markResponded();
                ret = true;

                // Reply layout: byte 7 picks agent (0) or partner (1), byte 8 is the length, and
                // the version bytes follow from byte 9.
                byte sub = payload[7];
                // len is a signed byte, so a length above 127 is negative and the array allocation
                // throws.
                byte len = payload[8];
                if (len == 0) {
                    return false;
                }
                byte[] mVersionRawData = new byte[len];
                System.arraycopy(payload, 9, mVersionRawData, 0, len);

                // Any other sub value drops the version.
                if (sub == 0x0) {
                    callbacks.setAgentVersion(mVersionRawData);
                } else if (sub == 0x1) {
                    callbacks.setPartnerVersion(mVersionRawData);
                }
            }
        }

        return ret;
    }

    @Override
    public final void onStart() {
        Log2.d("", "fota_step = Get Version; role: " + HexUtils.byteToHex(role));
        byte[] data = new byte[]{role};
        RacePacket pkt = new SendFotaDataCommand(data);
        raceId = pkt.getRaceId();
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }
}
