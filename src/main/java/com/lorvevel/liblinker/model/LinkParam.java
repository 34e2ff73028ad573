/*
 * Base link description shared by the GATT and SPP parameters: a name, a link type, an MTU and an
 * optional label. Type and MTU have no setters, so they stay as the constructor left them.
 */
package com.lorvevel.liblinker.model;

import com.lorvevel.liblinker.constant.LinkTypeEnum;

public class LinkParam {
    String label = null;
    int mtu;
    String name;
    LinkTypeEnum type;

    public LinkParam(final String name, final LinkTypeEnum type, final int mtu) {
        this.name = name;
        this.type = type;

        // 23 is the smallest MTU accepted
        if (mtu < 23) {
            this.mtu = 23;
        }
        else {
            this.mtu = mtu;
        }
    }

    public final String getName() {
        return name;
    }

    public final LinkTypeEnum getType() {
        return type;
    }

    public final int getMtu() { return mtu; }

    public final String getLabel() { return label; }

    public final void setLabel(final String value) {
        label = value;
    }

    public final void setName(final String value) {
        name = value;
    }
}
