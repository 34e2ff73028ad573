/*
 * Queries the partner side's battery status: the request is built on relayCmdId, passed through
 * the inherited wrapRelay, and queued under the stage name. onResponse looks up that pending
 * packet by name and marks it NotSend on a non-zero status. Otherwise it reads payload byte 8,
 * marks the packet Success and the stage complete, and reports the byte to the manager tagged with
 * the partner id.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

import java.util.Locale;

public class GetBatteryRelayStage extends MmiStage {
	/**
	 * Fixed to the partner id in the constructor and passed back with the battery byte, so the
	 * manager can tell which side answered.
	 */
	protected byte agentOrClientId;
	public GetBatteryRelayStage(MmiManager manager) {
		super(manager);
		this.name = "GetBatteryRelay";
		this.agentOrClientId = AgentPartnerEnum.PARTNER.getId();

		this.cmdId = 0xD01;
		this.cmdType = 0x5D;

		// Inner command carried inside the relay; enqueueRequest builds the packet from this
		// value, not from cmdId.
		this.relayCmdId = 0xCD6;
		this.relayCmdType = 0x5D;
		this.relay = true;
	}

	@Override
	public final void enqueueRequest() {
		byte[] paramArray = new byte[] { 0 };
		RacePacket pkt = new RacePacket((byte) 0x5A, this.relayCmdId, paramArray);
		pkt = this.wrapRelay(pkt);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "resp status: " + status);
		// Returns early when no request was recorded under this stage's name.
		RacePacket packet = this.pendingPackets.get(this.name);
		if (packet == null)
			return;

		// A non-zero status leaves completed false and resultCode untouched, so the stage is not
		// reported done.
		if (status != 0x00) {
			packet.setStatus(PacketStatusEnum.NotSend);
			return;
		}

		// payloadBytes[8]: battery status
		byte getBatteryStatus = payloadBytes[8];

		logger.d(this.name, String.format(Locale.US, "agentOrClient: %d, batteryStatus: %d", this.agentOrClientId, getBatteryStatus));

		this.completed = true;
        this.resultCode = 0;

		packet.setStatus(PacketStatusEnum.Success);


		this.manager.notifyBatteryStatus(this.agentOrClientId, getBatteryStatus);

	}
}
