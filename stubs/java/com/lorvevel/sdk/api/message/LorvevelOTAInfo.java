// Replacement (missing from the tree): a data holder of the SDK; its members are the ones its callers use.
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.FotaStatus;

public class LorvevelOTAInfo {
    private FotaStatus fotaStatus;

    public LorvevelOTAInfo() {
    }

    public void setFotaStatus(FotaStatus fotaStatus) {
        this.fotaStatus = fotaStatus;
    }

}
