/*
 * Reads a touch on/off setting by sending a four-byte parameter made of two little-endian 16-bit
 * ids. The nine-byte reply is checked before byte 8 is stored through setTouchOnOff. A reply of
 * another length, or whose bytes 6 and 7 do not pack to 1, marks the packet NotSend with
 * resultCode -1.
 */
package com.lorvevel.libmmi1562.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class GetTouchOnOffStage extends MmiStage {
	public GetTouchOnOffStage(MmiManager manager) {
		super(manager);
		this.name = "MmiStage_GetTouchOnOff";

		// get
		this.cmdId = 0xA00;
		this.cmdType = 0x5B;
		this.needsResponse = true;
	}

	@Override
	public final void enqueueRequest() {
		// Each short is split low byte first, so 0x0001 becomes {0x01, 0x00}; the parameter is the
		// low id's two bytes followed by the high id's.
		byte[] textIDLow = HexUtils.shortToLittleEndianBytes((short)0xF2F3);
		byte[] textIDHigh = HexUtils.shortToLittleEndianBytes((short)0x0001);
		byte[] paramArray = { textIDLow[0], textIDLow[1], textIDHigh[0], textIDHigh[1] };
		// Passes the literal 0xA00 rather than cmdId; both hold the same value, so changing one
		// means changing the other.
		RacePacket pkt = new RacePacket((byte) 0x5A, 0xA00, paramArray);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "MmiStage_GetTouchOnOff resp packet: " + HexUtils.bytesToHexString(payloadBytes));

		RacePacket packet = this.pendingPackets.get(this.name);
		if (payloadBytes.length != 9) {
			this.completed = false;
            this.resultCode = -1;
			packet.setStatus(PacketStatusEnum.NotSend);
			return;
		}

		// Byte 7 is given as the high byte, so the pair is read little-endian: {0x01, 0x00} at
		// indices 6 and 7 gives 1, equal to the high id sent in the request.
		int textIdLow = HexUtils.packShortBigEndian(payloadBytes[7], payloadBytes[6]);
		if (textIdLow != 0x01) {
			this.completed = false;
            this.resultCode = -1;
			packet.setStatus(PacketStatusEnum.NotSend);
			return;
		}

		packet.setStatus(PacketStatusEnum.Success);
		this.completed = true;
        this.resultCode = 0;

		byte touchOnOff = payloadBytes[8];
        this.manager.setTouchOnOff(touchOnOff);
	}
}
