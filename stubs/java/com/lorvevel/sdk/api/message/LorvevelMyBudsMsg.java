// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelMyBudsInfo (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelMyBudsMsg extends LorvevelBaseMsg {
    public LorvevelMyBudsMsg(List<LorvevelMyBudsInfo> content) {
        setMsgContent(content);
    }

    public LorvevelMyBudsMsg(LorvevelMyBudsInfo content) {
        this(java.util.Collections.singletonList(content));
    }
}
