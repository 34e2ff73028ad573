// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelDevice (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelDeviceInfoMsg extends LorvevelBaseMsg {
    public LorvevelDeviceInfoMsg(List<com.lorvevel.sdk.api.device.LorvevelDevice> content) {
        setMsgContent(content);
    }
}
