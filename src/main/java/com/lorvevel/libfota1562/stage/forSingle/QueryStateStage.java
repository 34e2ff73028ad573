/*
 * Sends a length-prefixed state query. On an accepted status it parses the reply into channel
 * entries and passes the data of each entry with id 0xFF to the controller as the FOTA state. The
 * stored request packet records the outcome, Success or Error, which is also the return value.
 */
package com.lorvevel.libfota1562.stage.forSingle;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.forTws.ChannelEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryStateStage extends BaseFotaStage {

    private byte[] payload;

    public QueryStateStage(FotaContext context, byte[] payload) {
        super(context);
        stageName = "00_QueryState";
        respId = 0x1c04;
        respType = 0x5D;
        this.payload = payload;
    }

    @NonNull
    protected final RacePacket buildStateQuery() throws IOException {
        ByteArrayOutputStream byos = new ByteArrayOutputStream();
        byos.write(payload.length);
        byos.write(payload);

        byte[] result = byos.toByteArray();

        // The packet is created with a null body, and the length-prefixed payload is attached
        // afterwards.
        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x1c04, null);
        racePacket.setPayload(result);

        return racePacket;
    }

    protected final void applyStateUpdates(ChannelEntry[] entries) {
        for (ChannelEntry e : entries) {
            // Matching entries are passed to the controller one by one in reply order.
            if (e.id == (byte) 0xFF) {
                controller.setFotaState(e.data);
            }
        }
    }

    @Override
    public final PacketStatusEnum freshStatus(int rssi, byte[] body, byte status, int duration) {

        logger.d(stageName, "resp status: " + status);

        RacePacket p = cmdPackets.get(stageName);

        // The same three status values as the commit stage are accepted: zero, -48 and -47; on any
        // other status the reply body is not parsed.
        if (status == 0 || status == -48 || status == -47) {
            ChannelEntry[] entries = ChannelEntry.parseEntries(body);

            applyStateUpdates(entries);

            logger.d(stageName, "setPacketStatusEnum Success");
            p.setStatus(PacketStatusEnum.Success);
        }
        else {
            logger.d(stageName, "setPacketStatusEnum Error");
            // Unlike the commit stage, an error here leaves stageActive and errorOccurred
            // unchanged.
            p.setStatus(PacketStatusEnum.Error);
        }

        return p.getStatus();
    }

    @Override
    public final void send() {
        RacePacket cmd;
        try {
            cmd = buildStateQuery();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        enqueue(cmd);
    }

    @Override
    protected final void enqueue(RacePacket p) {
        cmdQueue.offer(p);
        cmdPackets.put(stageName, p);
    }
}
