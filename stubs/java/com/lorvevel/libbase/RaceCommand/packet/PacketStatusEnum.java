// Replacement of the vendor SDK's RACE packet send status (missing from the tree).
package com.lorvevel.libbase.RaceCommand.packet;

public enum PacketStatusEnum {
    NotSend,
    Sent,
    Success,
    Error
}
