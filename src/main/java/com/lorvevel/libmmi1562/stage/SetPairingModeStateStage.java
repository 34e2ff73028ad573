/*
 * Sets pairing mode on or off with a four-byte parameter: flag, subType little-endian, then a 0/1
 * state byte. isExpectedResp filters replies by type, id, minimum length and an echo of flag and
 * subType. onResponse treats byte 6 as a status. On zero it stores the requested state in the
 * manager; otherwise it marks Error with resultCode -1.
 */
package com.lorvevel.libmmi1562.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;

public class SetPairingModeStateStage extends MmiStage {
	/**
	 * Sent in the request and expected back in the reply, so changing it alters both the request
	 * and the match in isExpectedResp.
	 */
	final short subType = 0x3;
	final byte flag = 0x1;

    byte pairingState;

	public SetPairingModeStateStage(MmiManager manager, boolean pairingState) {
		super(manager);
		this.name = "MmiStageSetPairingModeState";
        // true maps to 1 and false to 0.
        this.pairingState = (byte)(pairingState ? 1 : 0);
		this.cmdId = 0x2C86;
		this.cmdType = 0x5B;
	}

	@Override
	public final void enqueueRequest() {
		// subType 0x3 is split low byte first, giving {0x01, 0x03, 0x00, state}.
		byte[] paramArray = { flag, (byte) subType, (byte) (subType >> 8), pairingState };
		RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, paramArray);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "resp packet: " + HexUtils.bytesToHexString(payloadBytes));

		// update state according to returned state
		RacePacket packet = this.pendingPackets.get(this.name);
		// Zero at byte 6 means success; completed is not set in either branch.
		if (payloadBytes[6] != 0x00) {
			logger.d(this.name, "status= " + HexUtils.byteToHex(payloadBytes[6]));
			packet.setStatus(PacketStatusEnum.Error);
            this.resultCode = -1;
		} else {
			packet.setStatus(PacketStatusEnum.Success);
			this.manager.setPairingState(pairingState);
		}
	}

	@Override
	public final boolean isExpectedResp(int aPacketId, int pktType, byte[] payloadBytes) {
		if (pktType != this.cmdType || aPacketId != this.cmdId)
            return false;

		// Indices up to 9 are read below, so ten bytes are the minimum.
		if (payloadBytes.length < 10)
            return false; // response data miss

		if (payloadBytes[7] != flag)
            return false;

		// For subType 0x3 this requires 0x03 at byte 8 and 0x00 at byte 9, the same order the
		// request used.
		return (payloadBytes[8] == (byte) subType && payloadBytes[9] == (byte) (subType >> 8));
	}
}
