/*
 * Sends the id 0xE004 as a two-byte short through createPacket and lets
 * FeatureModel.parseA2dpSinkLatency read the reply once the length in bytes [2] and [3] is at
 * least 13. A shorter reply gives result -1 and NotSend, and a failed parse gives result -1 and
 * Error. On success the FeatureModel instance from getInstance is also handed to
 * setA2dpSinkLatency under the id of partner, which starts as AGENT.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.FeatureModel;
import app.util.bytes.HexUtils;

public class GetNvA2dpSinkLatencyStage extends MmiStage {
	protected int a2dpSinkLatencyId = 0xE004;
	protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

	public GetNvA2dpSinkLatencyStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "MmiStageGetNV_A2dpSinkLatency";
	}

	@Override
	public final void send() {
		byte[] content = HexUtils.shortToLittleEndianBytes((short)a2dpSinkLatencyId);
		RacePacket packet = createPacket(content);
		packetQueue.offer(packet);
		packetMap.put(stageName, packet);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		// Bytes [3] and [2] are passed in that order to form the length.
		short payloadLength = HexUtils.packShortBigEndian(aPayload[3], aPayload[2]);
		logger.d(stageName, "resp length: "+ payloadLength);

		RacePacket packet = packetMap.get(stageName);
		if(payloadLength>=13) {
			boolean findFlags = FeatureModel.getInstance().parseA2dpSinkLatency(aPayload);
			if (findFlags) {
				succeeded = true;
				result = 0;
				packet.setStatus(PacketStatusEnum.Success);
				manager.setA2dpSinkLatency(partner.getId(), FeatureModel.getInstance());
			} else {
				succeeded = false;
				result = -1;
				packet.setStatus(PacketStatusEnum.Error);
			}
		}else{
			succeeded = false;
			result = -1;
			packet.setStatus(PacketStatusEnum.NotSend);
		}
	}
}
