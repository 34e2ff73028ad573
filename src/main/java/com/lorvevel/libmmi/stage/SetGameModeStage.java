/*
 * Turns game mode on or off with a two-byte code on command 0x1101: 0xa4 0x00 enables it and 0xa5
 * 0x00 disables it. onResponse() reads the result byte at offset 6, written as 1 + 5. Zero reports
 * the requested state to host.onGameMode() and marks the packet Success, and any other value
 * reports the opposite state.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class SetGameModeStage extends MmiStage2 {

  boolean enable;

  public SetGameModeStage(LorvevelMmiManager host, boolean enable) {
    super(host);
    this.enable = enable;
    this.commandId = 0x1101;
    this.ackId = 0x5b;
  }

  @Override
  public final void send() {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    if (enable) {
      outputStream.write(0xa4);
      outputStream.write(0x00);
    } else {
      outputStream.write(0xa5);
      outputStream.write(0x00);
    }

    byte[] ob = outputStream.toByteArray();
    RacePacket p = new RacePacket((byte) 0x5a, commandId, ob);
    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
    byte errByte = data[1 + 5]; //0=no error
    // status is only logged; errByte decides what follows.
    logger.d(stageName, "MmiStageSetGameMode resp status: " + status);

    RacePacket packet = pendingPackets.get(stageName);

    if (errByte == 0) {
      host.onGameMode(enable);
      packet.setStatus(PacketStatusEnum.Success);
    } else {
      host.onGameMode(!enable);
    }
  }
}
