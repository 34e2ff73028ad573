/*
 * Sends the encoded key-action set directly, without relay wrapping. The flow matches the relay
 * variant: KeyActionModel's actions are encoded with ChannelCodec and the packet is queued under
 * the stage name. On a 0xA0A reply the status is reported to the manager, and only a zero status
 * marks Success and completion.
 */
package com.lorvevel.libmmi1562.stage;

import app.mmi.ChannelCodec;
import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.KeyActionModel;

public class SetKeyActionToRamStage extends MmiStage {
	protected byte[] keyActionBytes;

	public SetKeyActionToRamStage(MmiManager manager) {
		super(manager);
		this.name = "MmiStageSetKeyActionToRam";
		this.cmdId = 0xA0A;
		this.cmdType = 0x5B;
	}

	@Override
	public final void enqueueRequest() {

		// relay is never assigned in this class, so its inherited value goes to the codec and also
		// picks the side id reported in onResponse.
		ChannelCodec.setFlags(this.relay, MmiStage.debug);
		this.keyActionBytes = ChannelCodec.encodeToBytes(KeyActionModel.getKeyActions());
		RacePacket pkt = new RacePacket((byte) 0x5A, 0xA0A, this.keyActionBytes);
		this.sendQueue.offer(pkt);
		this.pendingPackets.put(this.name, pkt);
	}

	@Override
	public final void onResponse(int pktId, byte[] payloadBytes, byte status, int cmdType) {
		logger.d(this.name, "MmiStageSetKeyActionToRam " + (this.relay ? "Relay" : "") + " resp packet: " + HexUtils.bytesToHexString(payloadBytes));
		// Same literal as cmdId; replies with other ids are dropped before the manager is
		// notified.
		if (pktId != 0xA0A)
			return;
		RacePacket packet = this.pendingPackets.get(this.name);
		this.manager.notifyKeyActionSet(this.relay ? AgentPartnerEnum.PARTNER.getId() : AgentPartnerEnum.AGENT.getId(), status);
		if (status == 0x00) {
			packet.setStatus(PacketStatusEnum.Success);
			this.completed = true;
			this.resultCode = 0;
		} else {
			// A failure leaves completed unset, so the stage does not count as done.
			packet.setStatus(PacketStatusEnum.NotSend);
		}
	}
}
