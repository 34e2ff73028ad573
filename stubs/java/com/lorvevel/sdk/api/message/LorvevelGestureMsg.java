// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelGestureSettings (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelGestureMsg extends LorvevelBaseMsg {
    public LorvevelGestureMsg(List<LorvevelGestureSettings> content) {
        setMsgContent(content);
    }
}
