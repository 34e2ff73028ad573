// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelRenmeZoMetadata {
    private java.util.Map<Integer,byte[]> metadata;
    private byte streamingChannel;

    public LorvevelRenmeZoMetadata() {
    }

    public LorvevelRenmeZoMetadata(byte streamingChannel, java.util.Map<Integer,byte[]> metadata) {
        this.streamingChannel = streamingChannel;
        this.metadata = metadata;
    }

}
