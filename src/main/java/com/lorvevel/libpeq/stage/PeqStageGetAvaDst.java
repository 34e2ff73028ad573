/*
 * Sends an empty request with command 3328 and reads the reply as a list of two-byte device
 * entries. The first entry whose type byte is 5 is stored as the session peer, and null is stored
 * when no entry has that type. The stage completes after any reply it parses.
 */
package com.lorvevel.libpeq.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqSessionData;
import race.RaceRequestPacket;

import java.util.ArrayList;
import java.util.List;

public class PeqStageGetAvaDst extends PeqStage2 {

    public PeqStageGetAvaDst(LorvevelPeqMgr instance){
        super(instance);
        tag = "PeqStageGetAvaDst";
        commandId = 3328;
        sendFormat = 91;
    }

    @Override
    protected final RacePacket buildRequest() {
        return new RaceRequestPacket();
    }

    @Override
    protected final void onResponse(int commandId, byte[] eventPayload, byte status, int racePktLen) {
        logger.d(tag, "rx packet: " + HexUtils.bytesToHexString(eventPayload));

        List<Dst> otherDsts = new ArrayList<>();
        int payloadStart = 6;
        // Entries start after the six-byte header and each pair is (type, id); the bound length-1
        // drops a trailing odd byte, so an 11-byte payload yields pairs at offsets 6 and 8 only.
        for (int i = payloadStart; i < eventPayload.length-1; i+=2){
            Dst dst = new Dst();
            dst.deviceType = eventPayload[i];
            dst.deviceId = eventPayload[i+1];
            otherDsts.add(dst);
        }

        // device type 5 marks the partner
        Dst dstPartner = null;
        for (Dst dst : otherDsts){
            if (dst.deviceType == 5){
                dstPartner = dst;
                break;
            }
        }

        // A missing partner is logged here and the peer ends up null.
        if (dstPartner == null){
            PeqSessionData.getInstance().setPeer(null);
            logger.d(tag, "partner not existing");
        }

        PeqSessionData.getInstance().setPeer(dstPartner);

        completed = true;
    }
}
