/*
 * The load UI data stage with the relay flag set; building the request and parsing the reply come
 * from the parent.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageLoadUiDataRelay extends PeqStageLoadUiData {
    public PeqStageLoadUiDataRelay(LorvevelPeqMgr instance, byte[] uiData){
        super(instance, uiData);
        relay = true;
    }
}
