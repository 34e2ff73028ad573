// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelDevice (the form its callers build it in); it is the DEVICE_INFO message.
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

public class LorvevelDeviceInfoMsg extends LorvevelBaseMsg {
    public LorvevelDeviceInfoMsg(List<com.lorvevel.sdk.api.device.LorvevelDevice> content) {
        super(LorvevelMessageID.DEVICE_INFO, content);
    }
}
