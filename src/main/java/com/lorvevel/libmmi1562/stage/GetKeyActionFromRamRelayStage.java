/*
 * Reads key action entries through a relayed request and publishes them under the PARTNER id,
 * because the constructor sets relay. send wraps the 0x0A0B packet with applyRelay before queuing
 * it, and onResponse acts only on the inner 0x0A0B id. A reply of six bytes or fewer yields the
 * codec's default list, while a longer reply has its bytes from index 6 onward hex-encoded and
 * parsed. Either list is added entry by entry to KeyActionModel and passed to setKeyActions, and
 * then the stored packet is marked Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.KeyActionModel;
import app.mmi.ChannelCodec;
import keymap.CommandEntry;
import app.util.bytes.HexUtils;

import java.util.List;

public class GetKeyActionFromRamRelayStage extends MmiStage {

	public GetKeyActionFromRamRelayStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "MmiStageGetKeyActionFromRamRelay";
		this.expectedId = 0x0D01;
		this.expectedType = 93;
		this.relayId = 0x0A0B;
		this.relayType = 93;
		this.relay = true;
	}

	@Override
	public final void send() {
		RacePacket racePacket = new RacePacket((byte) 0x5A, 0x0A0B);
		racePacket = applyRelay(racePacket);
		packetQueue.offer(racePacket);
		packetMap.put(stageName, racePacket);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		logger.d(stageName, "MmiStageGetKeyActionFromRam " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(aPayload));
		if (aPacketId != 0x0A0B) return;
		if (aPayload.length <= 6) {
			logger.d(stageName, "It doesn't exist key action setting.");
			ChannelCodec.setFlags(relay, flag);
			List<CommandEntry> list = ChannelCodec.createEncodedList();
			for (CommandEntry command : list) {
				KeyActionModel.addEntry(command);
			}
			AgentPartnerEnum enums = this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
			manager.setKeyActions(enums.getId(), true, list);
		} else {
			byte[] dst = new byte[aPayload.length - 6];
			// Drops the first six bytes, so a 10-byte reply leaves four bytes to parse.
			System.arraycopy(aPayload, 6, dst, 0, aPayload.length - 6);
			ChannelCodec.setFlags(relay, flag);
			List<CommandEntry> list = ChannelCodec.parseResponse(HexUtils.bytesToHexCompact(dst));
			for (CommandEntry command : list) {
				KeyActionModel.addEntry(command);
			}
			AgentPartnerEnum enums = this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
			manager.setKeyActions(enums.getId(), true, list);
		}

		RacePacket packet = packetMap.get(stageName);
		packet.setStatus(PacketStatusEnum.Success);
		this.succeeded = true;
		result = 0;
	}
}
