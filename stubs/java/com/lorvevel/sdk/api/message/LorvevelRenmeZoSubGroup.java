// Replacement (missing from the tree): one subgroup of a LE audio broadcast: index, codec id and configuration, metadata and its BIS entries.
package com.lorvevel.sdk.api.message;

import java.util.Map;

public class LorvevelRenmeZoSubGroup {
    public int index;
    public byte[] codecId;
    public LorvevelCodecConfig codecConfig;
    public Map<Integer, byte[]> metadata;
    public LorvevelRenmeZoSubGroupBisInfo[] bisInfos = new LorvevelRenmeZoSubGroupBisInfo[0];
}
