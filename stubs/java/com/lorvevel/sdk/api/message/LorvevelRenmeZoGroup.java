// Replacement (missing from the tree): a LE audio broadcast group as the device control parses it: sync status and its subgroups.
package com.lorvevel.sdk.api.message;

public class LorvevelRenmeZoGroup {
    public byte syncStatus;
    public LorvevelRenmeZoSubGroup[] subGroups = new LorvevelRenmeZoSubGroup[0];
}
