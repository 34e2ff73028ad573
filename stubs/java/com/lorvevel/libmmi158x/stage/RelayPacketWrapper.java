// Replacement (missing from the tree): a RACE request wrapped for the partner: RACE 0x0D01 whose payload is the partner's type and id, then the whole inner frame.
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.Dst;

public class RelayPacketWrapper extends RacePacket {
    public RelayPacketWrapper(Dst target, RacePacket inner) {
        super((byte) 0x5A, 0x0D01, payload(target, inner));
    }

    private static byte[] payload(Dst target, RacePacket inner) {
        byte[] frame = inner.getDefaultBytes();
        byte[] out = new byte[2 + frame.length];
        out[0] = target.deviceType;
        out[1] = target.deviceId;
        System.arraycopy(frame, 0, out, 2, frame.length);
        return out;
    }
}
