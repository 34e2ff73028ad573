// Replacement (missing from the tree): the metadata of one broadcast subgroup, by type.
package com.lorvevel.sdk.api.message;

import java.util.Map;

public class LorvevelRenmeZoMetadata {
    public final int subGroupId;
    public final Map<Integer, byte[]> metadata;

    public LorvevelRenmeZoMetadata(byte subGroupId, Map<Integer, byte[]> metadata) {
        this.subGroupId = subGroupId;
        this.metadata = metadata;
    }
}
