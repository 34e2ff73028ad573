/*
 * Asks the agent side for its battery status with a direct, unwrapped request carrying one zero
 * byte, recorded under the stage name. Responses are handled as in the relay variant: a non-zero
 * status marks the packet NotSend and returns. Otherwise payload byte 8 goes to the manager with
 * the agent id and the stage completes.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

import java.util.Locale;

public class GetBatteryStage extends MmiStage {
	/**
	 * Always the agent id here, which separates this report from the relay stage's partner report.
	 */
	protected byte agentOrClientId;

	public GetBatteryStage(MmiManager manager) {
		super(manager);
		this.name = "GetBattery";
		this.cmdId = 0xCD6;
		this.agentOrClientId = AgentPartnerEnum.AGENT.getId();
		this.cmdType = 0x5D;

	}

	@Override
	public final void enqueueRequest() {
		byte[] paramArray = new byte[] { 0 };
		RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, paramArray);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "resp status: " + status);
		RacePacket packet = this.pendingPackets.get(this.name);
		if (packet == null)
			return;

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
