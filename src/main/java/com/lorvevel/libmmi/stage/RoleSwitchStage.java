/*
 * Sends a role switch command with no payload and records the outcome on the queued packet. send()
 * queues the packet and stores it under STAGE_NAME, and onResponse() looks it up by that same key,
 * marking it Success on status 0 and NotSend otherwise.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class RoleSwitchStage extends MmiStage2 {

  private final static String STAGE_NAME = "MmiStageRoleSwitch";

  public RoleSwitchStage(LorvevelMmiManager host) {
    super(host);
    this.commandId = 0xcd7;
  }

  @Override
  public final void send() {
    RacePacket p = new RacePacket(
      (byte) 0x5a,
      commandId,
      (byte[]) null
    );

    packetQueue.offer(p);
    pendingPackets.put(STAGE_NAME, p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
    logger.d(STAGE_NAME, "resp status: " + status);

    RacePacket packet = pendingPackets.get(STAGE_NAME);

    if (status == 0) {
      packet.setStatus(PacketStatusEnum.Success);
    } else {
      packet.setStatus(PacketStatusEnum.NotSend);
    }
  }
}
