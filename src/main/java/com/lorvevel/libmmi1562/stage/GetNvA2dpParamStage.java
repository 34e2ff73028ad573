/*
 * Sends the id 0xF2D5 as a two-byte short through the base class createPacket and passes a long
 * enough reply to FeatureModel.parseA2dpParam. The length read from bytes [2] and [3] must be at
 * least 83. A shorter reply sets result -1 and NotSend, and a parse that returns false sets result
 * -1 and Error. Only a successful parse sets succeeded, result 0 and Success.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.FeatureModel;
import app.util.bytes.HexUtils;

public class GetNvA2dpParamStage extends MmiStage {

	protected int a2dpParamId = 0xF2D5;
	protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

	public GetNvA2dpParamStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "MmiStageGetNV_A2dpParam";
	}

	@Override
	public final void send() {
		// The cast keeps the low 16 bits, so the id goes out unchanged even though it is negative
		// as a short.
		byte[] content = HexUtils.shortToLittleEndianBytes((short)a2dpParamId);
		RacePacket packet = createPacket(content);
		packetQueue.offer(packet);
		packetMap.put(stageName, packet);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		short payloadLength = HexUtils.packShortBigEndian(aPayload[3], aPayload[2]);
		logger.d(stageName, "resp length: "+ payloadLength);

		RacePacket packet = packetMap.get(stageName);
		if(payloadLength>=83) {
			boolean findFlags = FeatureModel.getInstance().parseA2dpParam(aPayload);
			if (findFlags) {
				succeeded = true;
				result = 0;
				packet.setStatus(PacketStatusEnum.Success);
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
