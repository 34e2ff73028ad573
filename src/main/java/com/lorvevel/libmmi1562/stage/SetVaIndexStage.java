/*
 * Direct, unwrapped counterpart of the relay stage: it sends the same three-byte parameter, ending
 * with the index, on cmdId. onResponse forwards the status to the manager with a side id chosen by
 * relay. It then marks the packet Success and the stage complete without checking the status.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;

public class SetVaIndexStage extends MmiStage {

    protected byte vaIndex;

	public SetVaIndexStage(MmiManager manager, byte index) {
		super(manager);
		// Stored unchanged and sent as the last of the three parameter bytes.
		this.vaIndex = index;
		this.cmdId = 0xA01;
		this.cmdType = 0x5B;
	}

	@Override
	public final void enqueueRequest() {
		byte[] paramArray = { (byte) 0xea, (byte) 0xf2, vaIndex };
		RacePacket pkt = new RacePacket((byte) 0x5A, cmdId, paramArray);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name,
				"MmiStageSetVaIndex " + (this.relay ? "Relay" : "") + " resp status: " + status);
		// relay is not assigned in this class, so the reported id depends on the inherited value.
		this.manager.notifyVaIndex(this.relay ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId(), status);

		RacePacket packet = this.pendingPackets.get(this.name);
		packet.setStatus(PacketStatusEnum.Success);
		this.completed = true;
        this.resultCode = 0;
	}
}
