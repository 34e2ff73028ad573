/*
 * Relays a caller-supplied state query and applies the returned state entries through the
 * controller. prepareCommands sends the length-prefixed query under stageName. handleResponse
 * marks that packet Error on a failing status; otherwise it parses the reply into ChannelEntry
 * items, applies the data of every entry whose id is 0xFF, and marks the packet Success.
 */
package com.lorvevel.libfota1562.stage.forTws;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class QueryStateStage extends BaseFotaStage {
    private byte[] stateData;

    public QueryStateStage(FotaContext fotaContext, byte[] stateData) {
        super(fotaContext);
        stageName = "00_QueryStateRelay";
        respId = 0x0D01;
        respType = 0x5D;
        relayMarker = 0x1C04;
        relayType = (byte) 0x5D;
        relayMode = true;
        this.stateData = stateData;
    }

    @NonNull
    protected final RacePacket buildQueryStatePacket() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The length prefix keeps only the low 8 bits of stateData.length, so 3 query bytes give a
        // 4-byte payload: 03 followed by the query.
        outputStream.write(stateData.length);
        outputStream.write(stateData);
        byte[] payload = outputStream.toByteArray();
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker, null);
        racePacket.setPayload(payload);
        return racePacket;
    }

    protected final void processStates(ChannelEntry[] channelEntries) {
        for (ChannelEntry channel : channelEntries) {
            // Entries with any other id are ignored, and several 0xFF entries are applied in reply
            // order.
            if (channel.id == (byte) 0xFF) {
                controller.applyState(channel.data);
            }
        }
    }

    @Override
    public final PacketStatusEnum handleResponse(
            int command,
            byte[] data,
            byte status,
            int length
    ) {
        logger.d(stageName, "resp status: " + status);
        RacePacket racePacket = cmdPackets.get(stageName);
        // Only 0x00, 0xD0 and 0xD1 count as success, and only then is the reply parsed and
        // applied.
        if (status != 0x00 && status != (byte) 0xD0 && status != (byte) 0xD1) {
            logger.d(stageName, "setPacketStatusEnum Error");
            racePacket.setStatus(PacketStatusEnum.Error);
        } else {
            ChannelEntry[] channelEntries = ChannelEntry.parseEntries(data);
            processStates(channelEntries);
            logger.d(stageName, "setPacketStatusEnum Success");
            racePacket.setStatus(PacketStatusEnum.Success);
        }
        return racePacket.getStatus();
    }

    @Override
    public final void prepareCommands() {
        RacePacket racePacket = null;

        try {
            racePacket = buildQueryStatePacket();
        } catch (IOException e) {
            e.printStackTrace();
            // If building fails, nothing is queued and the stage has no recorded packet.
            return;
        }

        onCmdSent(racePacket);
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
        cmdPackets.put(stageName, racePacket);
    }
}
