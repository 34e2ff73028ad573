/*
 * Writes a block of setting bytes to one NV item through a relayed command and checks that the
 * reply names the same item. enqueueCommand prefixes the settings with the NV ID, wraps the inner
 * packet with wrapForRoute, and stores it under stageName. onResponse treats a zero status as
 * success only if the echoed ID matches nvId.
 */
package com.lorvevel.liblogdump.offlinedump;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class SetSystemLogSettingRelayStage extends RaceDumpStage {
    private byte[] settingBytes;
    String stageName = "StageSetSystemLogSettingRelay";
    private DumpManager session;
    /**
     * This is the NV item ID sent ahead of the settings and expected back in the reply. It is
     * protected, so a subclass can change it before enqueueCommand runs.
     */
    protected int nvId = 61447;
    public SetSystemLogSettingRelayStage(DumpManager session, byte[] setting) {
        super(session);
        raceId = 3329;
        respType = 93;

        this.relayRaceId = 2573;
        this.relayRaceType = 91;
        this.relayMode = true;
        this.settingBytes = setting;
        this.session = session;
        this.stopWhenFail = true;
    }

    @Override
    public final void enqueueCommand() {

        // The cast keeps the low 16 bits, so 61447 (0xF007) becomes -4089 with the same bit
        // pattern before it is turned into two bytes.
        byte[] data = HexUtils.shortToLittleEndianBytes((short)nvId);

        // The payload is the two ID bytes followed by every setting byte, so a three-byte setting
        // gives a five-byte payload. The setting array must not be null.
        byte[] payload = new byte[data.length + settingBytes.length];
        System.arraycopy(data, 0, payload, 0, data.length);
        System.arraycopy(settingBytes, 0, payload, data.length, settingBytes.length);

        RacePacket packet = new RacePacket((byte) 90,
                relayRaceId, payload);

        /*-- Wrap the RACE packet ------------------*/
        packet = wrapForRoute(packet);

        cmdQueue.offer(packet);
        cmdPackets.put(stageName, packet);

    }

    @Override
    public final void onResponse(int bytesRead, byte[] buffer, byte type, int pktLen) {
        logger.d(stageName, "StageSetSystemLogSettingRelay resp status: " + type);
        RacePacket packet = cmdPackets.get(stageName);

        if (type == 0) {
            // The reply carries the NV ID at offsets 7 and 8, passed as 8 then 7. A mismatch
            // counts as failure even though the status was 0: respSuccess is set false, statusCode
            // is set to 1, and the packet is marked Error.
            int returnNvId = HexUtils.packUnsignedShort(buffer[8], buffer[7]);
            if (nvId != returnNvId ) {
                logger.d(stageName,"NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
                respSuccess = false;
                this.statusCode = 1;
                packet.setStatus(PacketStatusEnum.Error);
                device.reportError(stageName,"NV Id does not match. queryNvId=" + nvId + " returnNvId=" + returnNvId);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
            }
        } else {
            device.reportError(stageName,"status error: " + type);
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
