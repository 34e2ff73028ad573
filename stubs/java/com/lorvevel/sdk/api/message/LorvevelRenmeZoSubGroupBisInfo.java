// Replacement (missing from the tree): one BIS of a broadcast subgroup: its index and channel codec data.
package com.lorvevel.sdk.api.message;

public class LorvevelRenmeZoSubGroupBisInfo {
    public int index;
    public byte[] channelCodecData;
}
