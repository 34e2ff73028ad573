/*
 * SPP link parameters with a fixed MTU of 1100 and one service UUID, which defaults to
 * BleUuids.DefaultUuids.SPP when no UUID is passed.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.BleUuids;
import com.lorvevel.liblinker.constant.LinkTypeEnum;

import java.util.UUID;

public class SppLinkParam extends LinkParam {
    UUID uuid;

    public SppLinkParam(final String name) {
        super(name, LinkTypeEnum.SPP, 1100);
        uuid = BleUuids.DefaultUuids.SPP;
    }

    public SppLinkParam(final String name, final UUID uuid) {
        super(name, LinkTypeEnum.SPP, 1100);
        this.uuid = uuid;
    }

    public final UUID getUuid() {
        return uuid;
    }
}
