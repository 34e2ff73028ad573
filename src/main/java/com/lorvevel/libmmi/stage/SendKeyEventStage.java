/*
 * Sends a two-byte key event straight to the connected device on command 0x1101, the same id the
 * relay variant puts inside its wrapper. send() writes keyData[1] and then keyData[0], and
 * queuePacket() queues the packet and stores it under stageName so onResponse() can find it.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class SendKeyEventStage extends MmiStage2 {

  byte[] keyData;

  public SendKeyEventStage(LorvevelMmiManager host, byte[] keyData, int delayMillisToSend) {
    super(host);
    setPayload(keyData);
    sendDelay = delayMillisToSend;
  }

  public SendKeyEventStage(LorvevelMmiManager host, byte[] keyData) {
    super(host);
    setPayload(keyData);
  }

  @Override
  public final void send() {
    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    //key data, second byte first
    outputStream.write(keyData[1]);
    outputStream.write(keyData[0]);

    byte[] ob = outputStream.toByteArray();
    RacePacket p = new RacePacket((byte) 0x5a, commandId, ob);

    queuePacket(p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
    // The byte at offset 6 decides the outcome, not status: zero marks the packet Success, and any
    // other value marks it NotSend.
    byte errByte = data[6]; //0=no error
    logger.d(stageName, "MmiStageSendKeyEvent resp status: " + status);

    RacePacket packet = pendingPackets.get(stageName);

    if (errByte == 0) {
      packet.setStatus(PacketStatusEnum.Success);
    } else {
      packet.setStatus(PacketStatusEnum.NotSend);
    }

  }

  @Override
  protected final void queuePacket(RacePacket p) {
    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  final void setPayload(byte[] keyData) {
    commandId = 0x1101;
    ackId = 0x5b;
    awaitReply = true;
    this.keyData = keyData;
  }
}
