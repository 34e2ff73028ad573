/*
 * Sets the given index on the partner by wrapping an inner three-byte request, built on
 * relayCmdId, with wrapRelay. Any reply reaching onResponse is reported to the manager with its
 * status and the side id. The packet is then marked Success and the stage complete regardless of
 * that status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

public class SetVaIndexRelayStage extends MmiStage {

	protected byte vaIndex;
	public SetVaIndexRelayStage(MmiManager manager, byte index) {
		super(manager);
        this.cmdId = 0xD01;
        this.cmdType = 0x5D;
        // Stored unchanged and sent as the third parameter byte.
        this.vaIndex = index;
		this.relayCmdId = 0xA01;
		this.relayCmdType = 0x5B;
		this.relay = true;
	}

	@Override
	public final void enqueueRequest() {
		byte[] paramArray = { (byte) 0xea, (byte) 0xf2, vaIndex };
		RacePacket pkt = new RacePacket((byte) 0x5A, relayCmdId, paramArray);
		pkt = this.wrapRelay(pkt);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name,
				"MmiStageSetVaIndex " + (this.relay ? "Relay" : "") + " resp status: " + status);
		// The side id follows relay, which the constructor sets true, so the partner id is
		// reported.
		this.manager.notifyVaIndex(this.relay ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId(), status);
		RacePacket packet = this.pendingPackets.get(this.name);
		packet.setStatus(PacketStatusEnum.Success);
		this.completed = true;
        this.resultCode = 0;
	}
}
