// Replacement (missing from the tree): the message an SDK control hands to its listeners: which message it is, its content, and whether it was pushed by the device.
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

public class LorvevelBaseMsg {
    private LorvevelMessageID messageId;
    private Object msgContent;
    private boolean push;

    public LorvevelBaseMsg() {
    }

    public LorvevelBaseMsg(LorvevelMessageID messageId, Object msgContent) {
        this.messageId = messageId;
        this.msgContent = msgContent;
    }

    public LorvevelMessageID getMsgID() {
        return messageId;
    }

    public void setMessageId(LorvevelMessageID messageId) {
        this.messageId = messageId;
    }

    public Object getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(Object msgContent) {
        this.msgContent = msgContent;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    @Override
    public String toString() {
        return "LorvevelBaseMsg{" + messageId + ", push=" + push + ", content=" + msgContent + "}";
    }
}
