// Replacement of the vendor SDK's PEQ event listener (missing from the tree): what the PEQ manager
// tells the PEQ control.
package com.lorvevel.libpeq;

import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiExtData;

public interface PeqListener {
    void OnActionCompleted(LorvevelPeqMgr.Action action);

    void OnActionError(LorvevelPeqMgr.Action action);

    void OnResponseTimeout(String stage);

    void OnLoadPeqUiData(PeqBandInfo bandInfo);

    void OnUiExtDataUpdated(PeqUiExtData uiExtData);

    void OnLoadBackupPeqSubContent();
}
