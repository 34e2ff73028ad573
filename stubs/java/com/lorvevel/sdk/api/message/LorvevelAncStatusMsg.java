// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelAncSettings (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelAncStatusMsg extends LorvevelBaseMsg {
    public LorvevelAncStatusMsg(List<LorvevelAncSettings> content) {
        setMsgContent(content);
    }
}
