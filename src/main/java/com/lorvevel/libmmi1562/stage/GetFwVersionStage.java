/*
 * Sends one request whose payload is a one-byte length prefix followed by the bytes in payload,
 * then reads a printable version string out of the reply and passes it to setFwVersion for the
 * partner given to the constructor. send hands the packet to enqueuePacket, which both queues it
 * and stores it in packetMap under stageName, so onResponse can look up the same packet and mark
 * it Success or NotSend.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class GetFwVersionStage extends MmiStage {

	private byte[] payload;
	private AgentPartnerEnum partner;

	public GetFwVersionStage(MmiManager mgr, AgentPartnerEnum ap) {
		super(mgr);
		byte[] payload = {(byte)0xFF};
		this.stageName = "00_GetFwVersion";
		this.expectedId = 0x1C07;
		this.expectedType = 93;
		this.partner = ap;
		this.payload = payload;
	}

	@Override
	public final void send() {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream( );
		// ByteArrayOutputStream.write(int) keeps only the low byte, so the one-byte payload gives
		// content {0x01, 0xFF}.
		outputStream.write(payload.length);
		try {
			outputStream.write(payload);
		} catch (IOException e) {
			e.printStackTrace( );
		}
		byte[] content = outputStream.toByteArray();

		RacePacket packet = new RacePacket((byte) 0x5A, 0x1C07);
		packet.setPayload(content);
		enqueuePacket(packet);
	}

	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		logger.d(stageName, "resp status: "+ aStatus);
		RacePacket packet = packetMap.get(stageName);
		if(aStatus!=0){
			packet.setStatus(PacketStatusEnum.NotSend);
			return;
		}
		packet.setStatus(PacketStatusEnum.Success);

		byte seq = aPayload[7];
		if( seq==0x01 && aPayload.length >= 10){
			// [9] holds the version length, the version text starts at [10]
			byte pairType1 = aPayload[8];
			byte pairType2 = aPayload[9];
			// Masking reads the length byte as unsigned, and the cap keeps the copy inside the
			// array; for example, [9]=12 in an 18-byte reply copies only 8 bytes.
			int versionLength = Math.min(pairType2 & 0xFF, aPayload.length - 10);
			byte[] dst = new byte[versionLength];
			System.arraycopy(aPayload,10, dst,0,versionLength);
			String version =  HexUtils.bytesToPrintableString(dst);
			manager.setFwVersion(partner, version);
		}

	}

	@Override
	protected final void enqueuePacket(RacePacket aPacket) {
		packetQueue.offer(aPacket);
		packetMap.put(stageName, aPacket);
	}
}
