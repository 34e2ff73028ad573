// Replacement (missing from the tree): a LorvevelBaseMsg whose content is a list of LorvevelEQSettings (the form its callers build it in).
package com.lorvevel.sdk.api.message;

import java.util.List;

public class LorvevelEQStatusMsg extends LorvevelBaseMsg {
    public LorvevelEQStatusMsg(List<LorvevelEQSettings> content) {
        setMsgContent(content);
    }
}
