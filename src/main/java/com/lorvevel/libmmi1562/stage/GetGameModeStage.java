/*
 * Requests a single value and, when the reply reports success, stores the mode byte through
 * setGameMode; the packet stored in packetMap under stageName is marked Success or Error to match.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

/**
 * Get Game mode state
 */
public class GetGameModeStage extends MmiStage {


	public GetGameModeStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "GetGameMode";
		this.expectedId = 0x0901;
		this.expectedType = 91;
	}

	@Override
	public final void send() {
		// The request carries the value 6 as a two-byte short, and onResponse stores a mode only
		// when byte [6] of the reply echoes this 6.
		byte[] status=HexUtils.shortToLittleEndianBytes((short)6);
		RacePacket packet = new RacePacket((byte) 0x5A, 0x0901, status);
		packetQueue.offer(packet);
		packetMap.put(stageName, packet);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(aPayload));
		if(aPacketId!=expectedId)return;
		int field = 8;
		RacePacket packet = packetMap.get(stageName);
		if (aPayload[field]==0){
			succeeded = true;
			packet.setStatus(PacketStatusEnum.Success);
			if(aPayload[6]!=6)return;
			byte gameMode=aPayload[9];
			manager.setGameMode(gameMode);
		}else{
			succeeded = false;
			packet.setStatus(PacketStatusEnum.Error);
		}
	}
}
