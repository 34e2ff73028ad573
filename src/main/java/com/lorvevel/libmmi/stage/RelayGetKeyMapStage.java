/*
 * Relayed read of the key-action map stored under 0xf2e7. The inner request is wrapped for command
 * 3329, and the reply body is decoded into CommandEntry objects, or ToneCodec's defaults are used
 * when the stored length is 0. Entries are registered with MmiKeyMapModel and handed to the
 * listener under the partner id, since relay is set in the constructor. A reply that passes the
 * inner id check and the 8-byte minimum completes the stage: the wrapped packet is marked Success,
 * finished is set and retryCount is cleared.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiKeyMapModel;

import keymap.CommandEntry;
import app.tone.ToneCodec;
import app.util.bytes.HexUtils;

import java.util.List;

public class RelayGetKeyMapStage extends MmiStage2 {

    public RelayGetKeyMapStage(LorvevelMmiManager manager) {
        super(manager);
        this.commandId = 3329;
        this.replyCode = 93;
        this.innerCommandId = 2560;
        this.innerReplyCode = 91;
        this.relay = true;
    }

    @Override
    public final void execute() {

        byte[] valueBytes = HexUtils.shortToLittleEndianBytes((short) 0xf2e7);
        byte[] sizeBytes  = HexUtils.shortToLittleEndianBytes((short) 100);

        byte[] payload = {
                valueBytes[0], valueBytes[1], sizeBytes[0], sizeBytes[1]
        };

        // The stored packet is the wrapped one, so onResponse marks the outer packet.
        final RacePacket packet = wrapForRelay(new RacePacket((byte) 90, 2560, payload));
        sendQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int commandId, byte[] payload, byte status, int rpConfirm) {
        logger.d(stageName, "MmiStageGetKeyMap " + (relay? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(payload));
        // Only the inner id 2560 is accepted, so the reply has to arrive with the inner command's
        // id rather than 3329.
        if (commandId != 2560) {
            return;
        }
        if (payload.length < 8) {
            return;
        }
        // payload[6..7] give the stored length, and the body starts at payload[8].
        short size = HexUtils.packBigEndian(payload[7], payload[6]);
        List<CommandEntry> commandEntries = null;
        logger.d(stageName, "MmiStageGetKeyMap resp length: " + size);
        if (size == 0) {
            logger.d(stageName, "It doesn't exist key action setting.");
            // setFlags receives relay, which is true here, together with the shared keyMapFlag,
            // before any entries are built.
            ToneCodec.setFlags(relay, MmiStage2.keyMapFlag);
            commandEntries = ToneCodec.defaultEntries();
            for (CommandEntry entry : commandEntries) {
                MmiKeyMapModel.register(entry);
            }
            listener.setKeyMap((relay? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, commandEntries);
        } else {
            // Everything after the 8-byte header is decoded, whatever the size. A 30-byte reply
            // gives 22 bytes of key map.
            byte[] keyMap = new byte[payload.length - 8];
            System.arraycopy(payload, 8, keyMap, 0, payload.length - 8);
            ToneCodec.setFlags(relay, MmiStage2.keyMapFlag);
            commandEntries = ToneCodec.parse(HexUtils.bytesToHexCompact(keyMap));
            for (CommandEntry entry : commandEntries) {
                MmiKeyMapModel.register(entry);
            }
            listener.setKeyMap((relay? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, commandEntries);
        }
        packetMap.get(stageName).setStatus(PacketStatusEnum.Success);
        this.finished = true;
        this.retryCount = 0;
    }
}
