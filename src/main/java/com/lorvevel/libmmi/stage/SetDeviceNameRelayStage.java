/*
 * Renames the partner device through the relay. The constructor encodes the name as UTF-8 and
 * rejects anything over 30 bytes. send() puts 0x03 0xf2 in front of the bytes, and sendPacket()
 * wraps the inner packet, built under relayCommandId, then queues it and registers it under
 * stageName. onResponse() passes the error code to host.onDeviceNameResult(), tagged as partner,
 * and marks the packet Success on 0 or NotSend otherwise.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SetDeviceNameRelayStage extends MmiStage2 {

  protected String deviceName;
  private byte[] deviceNameBytes;

  public SetDeviceNameRelayStage(@NonNull LorvevelMmiManager host, @NonNull String deviceName) throws Exception {
    super(host);
    this.deviceName = deviceName;

    Charset charset = StandardCharsets.UTF_8;
    deviceNameBytes = deviceName.getBytes(charset);

    // The limit counts bytes, not characters. A 30-byte name gives a 32-byte payload, while 16
    // characters that each take two UTF-8 bytes make 32 bytes and throw.
    final int max = 30;
    if (deviceNameBytes == null || deviceNameBytes.length > max) {
      throw new Exception("invalid device name");
    }

    this.commandId = 0xd01;
    this.ackId = 0x5d;
    this.relayCommandId = 0xa01;
    this.relayAckId = 0x5b;
    relay = true;
  }

  @Override
  public final void send() {
    //0-1: fixed header 0x03 0xf2
    //2-n: device name bytes

    byte[] data = new byte[2 + deviceNameBytes.length];
    data[0] = (byte) 0x3;
    data[1] = (byte) 0xf2;
    System.arraycopy(deviceNameBytes, 0, data, 2, deviceNameBytes.length);

    sendPacket(data);

  }

  @Override
  public final void onResponse(int commandId, byte[] data, byte errorCode, int rawRespLen) {
    logger.d(stageName, (relay ? "Relay" : "") + " resp status: " + errorCode);
    host.onDeviceNameResult(
            (relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
            errorCode
    );

    RacePacket packet = pendingPackets.get(stageName);
    if (errorCode == 0)
      packet.setStatus(PacketStatusEnum.Success);
    else
      packet.setStatus(PacketStatusEnum.NotSend);
  }

  public final void sendPacket(byte[] data) {
    RacePacket p = new RacePacket(
      (byte) 0x5a, relayCommandId,
      data
    );

    p = wrapRelay(p);
    packetQueue.offer(p);
    pendingPackets.put(stageName, p);
  }
}
