/*
 * Reads key action entries with a bare 0x0A0B request that has no payload, and reports success
 * once any 0x0A0B reply arrives. A reply of six bytes or fewer gets the codec's default list, and
 * a longer one has everything after the first six bytes hex-encoded and parsed. Each entry is
 * added to KeyActionModel and the whole list is passed to setKeyActions, with PARTNER or AGENT
 * picked from the relay flag, which this class does not set itself.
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

public class GetKeyActionFromRamStage extends MmiStage {
	public GetKeyActionFromRamStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "MmiStageGetKeyActionFromRam";
		this.expectedId = 0x0A0B;
		this.expectedType = 93;
	}

	@Override
	public final void send() {
		RacePacket packet = new RacePacket((byte) 0x5A, 0x0A0B);
		packetQueue.offer(packet);
		packetMap.put(stageName, packet);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		logger.d(stageName, "MmiStageGetKeyActionFromRam " + (relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(aPayload));
		if (aPacketId != 0x0A0B) return;
		if (aPayload.length <= 6) {
			logger.d(stageName, "It doesn't exist key action setting.");
			// Flags reach ChannelCodec through a static setter, so they are set right before each
			// create or parse call.
			ChannelCodec.setFlags(relay, flag);
			List<CommandEntry> list = ChannelCodec.createEncodedList();
			for (CommandEntry command : list) {
				KeyActionModel.addEntry(command);
			}
			AgentPartnerEnum enums = this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
			manager.setKeyActions(enums.getId(), true, list);
		} else {
			byte[] dst = new byte[aPayload.length - 6];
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
		succeeded = true;
		result = 0;
	}
}
