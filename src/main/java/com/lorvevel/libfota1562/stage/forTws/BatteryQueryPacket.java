/*
 * Race packet fixed to type 0x5A and id 0x0CD6, carrying whatever payload the caller passes.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class BatteryQueryPacket extends RacePacket {

    public BatteryQueryPacket(byte[] payload) {
        super((byte) 0x5A, 0x0CD6, payload);
    }
}
