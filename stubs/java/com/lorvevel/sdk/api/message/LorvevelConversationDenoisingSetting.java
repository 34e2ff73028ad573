// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

public class LorvevelConversationDenoisingSetting {
    private byte eqMode;
    private boolean on;
    private byte passThruGain;

    public LorvevelConversationDenoisingSetting() {
    }

    public LorvevelConversationDenoisingSetting(boolean on, byte passThruGain, byte eqMode) {
        this.on = on;
        this.passThruGain = passThruGain;
        this.eqMode = eqMode;
    }

}
