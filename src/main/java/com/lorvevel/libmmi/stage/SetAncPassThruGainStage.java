/*
 * Sets an ANC pass-through gain and gives the gain the device returns to the host's left or right
 * callback. send() builds a payload of 0x00, an option byte, two gain bytes and an optional mode
 * byte. onResponse() accepts only a response to the same command whose bytes at offsets 6 and 7
 * are 0 and 0x0F. It reads the gain from offsets 8 and 9 and picks onLeftPassThruGain() or
 * onRightPassThruGain() by left.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class SetAncPassThruGainStage extends MmiStage2 {

  short gain;
  private byte mode;
  private boolean left;

  public SetAncPassThruGainStage(
    LorvevelMmiManager host, short gain, byte mode, boolean left
  ) {
    super(host);
    this.gain = gain;
    this.mode = mode;
    this.commandId = 0xe06;
    this.ackId = 0x5b;
    this.left = left;
  }

  @Override
  public final void send() {
    ByteArrayOutputStream os = new ByteArrayOutputStream();

    // All four bits are set, so executeOpt is 0x0F, the value onResponse() expects back at offset
    // 7.
    int executeOpt = 0;
    executeOpt |= 0x01;
    executeOpt |= 0x02;
    executeOpt |= 0x04;
    executeOpt |= 0x08;

    os.write(0x00);
    os.write(executeOpt);

    try {
      short smsValue = gain;
      os.write(HexUtils.shortToLittleEndianBytes(smsValue));

      // A mode of -1 leaves the byte out, so the payload is four bytes instead of five.
      if (mode != -1) {
        os.write(mode & 0xff);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    byte[] dataArr = os.toByteArray();
    RacePacket p = new RacePacket((byte) 0x5a, commandId, dataArr);
    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte status, int rawRespLen) {
    logger.d(stageName, "MmiStageSetAncPassThruGain resp packet: " + HexUtils.bytesToHexString(data));

    RacePacket packet = pendingPackets.get(stageName);
    if (commandId == this.commandId && data[0 + 6] == 0 && data[1 + 6] == 0x0F) {
      short gain = HexUtils.packShortBigEndian(data[9], data[8]);
      if (left) {
        host.onLeftPassThruGain(gain);
      } else {
        host.onRightPassThruGain(gain);
      }
      if (status == 0) {
        packet.setStatus(PacketStatusEnum.Success);
      } else {
        packet.setStatus(PacketStatusEnum.NotSend);
      }
    } else {
      // A response that fails the check sets resultCode to -1 and marks the packet NotSend without
      // calling the host.
      succeeded = false;
      resultCode = -1;
      packet.setStatus(PacketStatusEnum.NotSend);
    }
  }
}
