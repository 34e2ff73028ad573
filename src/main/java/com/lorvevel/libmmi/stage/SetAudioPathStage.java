/*
 * Sets the audio path and reports the value the device echoes back. send() turns the fixed key 10
 * into two bytes, keeps them in expectedValue and sends them followed by the audioPath byte.
 * onResponse() ignores other command ids and checks that bytes 6 and 7 match expectedValue. It
 * then passes byte 8 to host.onAudioPath() and marks the packet Success.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import app.util.bytes.HexUtils;

import java.util.Arrays;

public class SetAudioPathStage extends MmiStage2 {

  /**
   * Only send() assigns this, so onResponse() depends on send() having run first.
   */
  byte[] expectedValue;
  byte audioPath;

  public SetAudioPathStage(LorvevelMmiManager host, byte audioPath) {
    super(host);
    this.audioPath = audioPath;
    this.commandId = 0x900;
    this.ackId = 0x5b;
  }

  @Override
  public final void send() {
    short sms = 10;

    byte[] key = expectedValue = HexUtils.shortToLittleEndianBytes(sms);

    byte[] databuff = new byte[2 + 1];
    System.arraycopy(key, 0, databuff, 0, 2);
    databuff[2] = audioPath;

    RacePacket p = new RacePacket(
      (byte) 0x5a, commandId,
      databuff
    );

    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
    logger.d(stageName, "MmiStageSetAudioPath resp packet: " + HexUtils.bytesToHexString(data));

    final int valueOffset = 6;
    // A different command id or a key mismatch returns without changing the packet status.
    if (commandId != this.commandId) {
      return;
    }

    byte[] snmr = Arrays.copyOfRange(data, valueOffset, valueOffset + 2);

    // the response echoes the key that was sent
    if (snmr[0] == expectedValue[0] && snmr[1] == expectedValue[1]) {
      byte value = data[valueOffset + 2];

      host.onAudioPath(value);

      RacePacket packet = pendingPackets.get(stageName);
      packet.setStatus(PacketStatusEnum.Success);
    }
  }
}
