/*
 * Sends a reload request for one NV id to the partner and reports the result. send() puts the two
 * bytes HexUtils makes from nvId into an inner packet under relayCommandId, wraps it with
 * wrapRelay(), queues it and stores it under stageName. onResponse() finds that packet by the same
 * key and passes the status to host.onReloadNvResult(), tagged as partner while relay is set. On
 * status 0 it marks the packet Success and sets succeeded and resultCode 0; any other status marks
 * it NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import app.util.bytes.HexUtils;

/**
 * Always sent to the partner as a relayed command.
 * */
public class ReloadNvRelayStage extends MmiStage2 {

  protected short nvId;

  public ReloadNvRelayStage(LorvevelMmiManager host, short nvId) {
    super(host);
    this.stageName = "MmiStageReloadNvRelay";
    this.nvId = nvId;

    // The outer pair 0xd01/0x5d is the same in every relay stage here, while relayCommandId names
    // the inner command that send() builds before wrapRelay() embeds it.
    this.commandId = 0xd01;
    this.ackId = 0x5d;
    this.relayCommandId = 0xa09;
    this.relayAckId = 0x5b;
    relay = true;
  }

  @Override
  public final void send() {
    byte[] nidData = HexUtils.shortToLittleEndianBytes(nvId);

    RacePacket p = wrapRelay(
      new RacePacket((byte) 90, relayCommandId, nidData)
    );

    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  @Override
  public final void onResponse(int commandID, byte[] rawResp, byte status, int rawRespLen) {
    logger.d(
      stageName,
      "MmiStageReloadNv " + (relay ? "Relay" : "") + " resp status: " + status
    );

    RacePacket packet = pendingPackets.get(stageName);
    host.onReloadNvResult(
      (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
      status
    );

    if (status == 0) {
      packet.setStatus(PacketStatusEnum.Success);
      succeeded = true;
      resultCode = 0;
    } else {
      packet.setStatus(PacketStatusEnum.NotSend);
    }
  }
}
