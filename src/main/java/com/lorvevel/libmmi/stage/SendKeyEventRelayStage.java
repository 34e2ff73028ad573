/*
 * Sends a two-byte key event to the partner through the relay. setPayload() sets the outer and
 * inner ids, send() writes the two key bytes in swapped order into an inner packet, and the
 * overridden queuePacket() wraps, queues and registers it under stageName. onResponse() decides
 * success from the byte at offset 6 of the response, not from the status argument.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

import java.io.ByteArrayOutputStream;

public class SendKeyEventRelayStage extends MmiStage2 {

  byte[] keyData;

  public SendKeyEventRelayStage(LorvevelMmiManager host, byte[] keyData, int delayMillisToSend) {
    super(host);
    setPayload(keyData);
    // Only this constructor sets sendDelay; the two-argument one leaves whatever MmiStage2 set.
    sendDelay = delayMillisToSend;
  }

  public SendKeyEventRelayStage(LorvevelMmiManager host, byte[] keyData) {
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
    RacePacket p = new RacePacket((byte) 0x5a, relayCommandId, ob);

    queuePacket(p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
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
    p = wrapRelay(p);
    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  /**
   * Both constructors call this, so the ids are set before send() runs. keyData needs at least two
   * bytes: {0x01, 0x02} goes out as 0x02 0x01, and the inner command 0x1101 is the one
   * SendKeyEventStage sends directly.
   */
  final void setPayload(byte[] keyData) {
    commandId = 0xd01;
    ackId = 0x5d;
    relayCommandId = 0x1101;
    relayAckId = 0x5b;
    this.keyData = keyData;
    awaitReply = true;
    relay = true;
  }
}
