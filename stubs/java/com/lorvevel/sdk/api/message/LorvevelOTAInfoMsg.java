// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelOTAInfo (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelOTAInfoMsg extends LorvevelBaseMsg {
    public LorvevelOTAInfoMsg(List<LorvevelOTAInfo> content) {
        setMsgContent(content);
    }

    public LorvevelOTAInfoMsg(LorvevelOTAInfo content) {
        this(java.util.Collections.singletonList(content));
    }
}
