/*
 * Queries a list of fixed-size records and passes the count and the copied records to
 * setLinkHistory. The request payload is constByte followed by constShort low byte then high byte,
 * {0x02, 0x01, 0x00}, and isExpectedResp accepts only replies of the expected id and type that
 * echo those three bytes at [7], [8] and [9]. onResponse marks the stored packet Success and sets
 * succeeded only when the status is zero, and marks it NotSend otherwise.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class GetLinkHistoryStage extends MmiStage {
	final short constShort = (short)0x01;
	final byte constByte = (byte)0x02;

	public GetLinkHistoryStage(MmiManager mgr) {
		super(mgr);
		this.stageName = "MmiStageGetLinkHistory";
		this.expectedId = 0x2C86;
		this.expectedType = 91;
	}

	@Override
	public final void send() {
		RacePacket packet = new RacePacket((byte) 0x5A, expectedId, new byte[]{constByte,(byte)constShort, (byte)(constShort >> 8)});
		packetQueue.offer(packet);
		packetMap.put(stageName, packet);
	}
	@Override
	public final void onResponse(int aPacketId, byte[] aPayload, byte aStatus, int relayId) {
		logger.d(stageName, "resp packet: " + HexUtils.bytesToHexString(aPayload));
		RacePacket packet = packetMap.get(stageName);
		if(aStatus==0){
			// [10] holds the entry count, 37-byte entries follow from [11]
			byte TotalAddressNum=aPayload[10];
			int offset = 11;
			int length = 37;
			List<byte[]>addressArray = new LinkedList<byte[]>();
			// Stops at the count or when a full 37-byte record no longer fits; for example, count
			// 3 in an 85-byte reply copies only the records at 11 and 48, yet 3 is still passed
			// on.
			for(int x=0;x<TotalAddressNum && offset+length<=aPayload.length;++x){
				byte[] addressData = Arrays.copyOfRange(aPayload, offset, offset+length);
				addressArray.add(addressData);
				offset+=37;
			}
			packet.setStatus(PacketStatusEnum.Success);
			succeeded = true;
			manager.setLinkHistory(TotalAddressNum, addressArray);
		}else{
			packet.setStatus(PacketStatusEnum.NotSend);
		}
	}
	@Override
	public final boolean isExpectedResp(int aPacketId, int aPacketType, byte[] aPayload) {
		if (aPacketType == expectedType && aPacketId == expectedId) {
			// [7] event type, [8:9] the queried value echoed back
			int field2_EventType=7;
			if(aPayload.length<field2_EventType+3)return false;
			if(aPayload[field2_EventType]!= constByte)return false;
			if(aPayload[field2_EventType+1] == (byte)constShort && aPayload[field2_EventType+2] == (byte)(constShort >> 8))return true;
		}
		return false;
	}
}
