// Replacement of the vendor SDK's agent/partner side (missing from the tree); the id is the side byte on the wire.
package com.lorvevel.libbase.constant;

public enum AgentPartnerEnum {
    AGENT((byte) 0x00),
    PARTNER((byte) 0x01);

    private final byte id;

    AgentPartnerEnum(byte id) {
        this.id = id;
    }

    public byte getId() {
        return id;
    }
}
