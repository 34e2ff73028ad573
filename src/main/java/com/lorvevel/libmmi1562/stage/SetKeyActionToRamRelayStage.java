/*
 * Sends the current key-action set to the partner. The model's key actions are encoded with
 * ChannelCodec into the payload of an inner packet, which wrapRelay wraps before it is queued
 * under the stage name. For a reply with id 0xA0A, the manager gets the status tagged with the
 * side id. Only a zero status marks the packet Success and the stage complete; otherwise the
 * packet is marked NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import app.mmi.ChannelCodec;
import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.KeyActionModel;

public class SetKeyActionToRamRelayStage extends MmiStage {
	/**
	 * Holds the last encoded payload; it is rebuilt on every enqueueRequest, so model changes are
	 * picked up at send time.
	 */
	protected byte[] keyActionBytes;

	public SetKeyActionToRamRelayStage(MmiManager manager) {
		super(manager);

		this.name = "MmiStageSetKeyActionToRamRelay";

		this.cmdId = 0x0D01;
		this.cmdType = 0x5d;

		this.relayCmdId = 0xA0A;
		this.relayCmdType = 0x5B;
		this.relay = true;
	}

	@Override
	public final void enqueueRequest() {

		// Codec flags are set through a static call just before encoding, so they are set again on
		// each send; this stage passes relay as true.
		ChannelCodec.setFlags(this.relay, MmiStage.debug);
		this.keyActionBytes = ChannelCodec.encodeToBytes(KeyActionModel.getKeyActions());
		RacePacket pkt = new RacePacket((byte) 0x5A, 0xA0A, this.keyActionBytes);

		pkt = this.wrapRelay(pkt);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "MmiStageSetKeyActionToRam " + (this.relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(payloadBytes));
		// Matches the inner relayed id rather than cmdId.
		if (pktId != 0xA0A)
			return;

		// update state according to returned state
		RacePacket packet = this.pendingPackets.get(this.name);

		// With relay set in the constructor, this reports the partner id.
		this.manager.notifyKeyActionSet(this.relay ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId(), status);

		if (status == 0x00) {
			packet.setStatus(PacketStatusEnum.Success);
			this.completed = true;
			this.resultCode = 0;
		} else {
			packet.setStatus(PacketStatusEnum.NotSend);
		}
	}
}
