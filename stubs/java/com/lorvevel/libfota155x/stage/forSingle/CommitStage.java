// Replacement of the vendor SDK's AB155x single-device commit (missing from the tree): RACE 0x1C02
// with the storage type; the device then reboots into the new image, which the engine waits for.
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class CommitStage extends FotaStageWeights {
    public CommitStage(FotaManagerBase fotaManager) {
        super(fotaManager);
        stageName = "20_Commit";
        commandId = 0x1C02;
        expectedResponse = 0x5B;
        errorCode = FotaErrorEnum.COMMIT_FAIL;
    }

    @Override
    public final void buildRequest() {
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, new byte[]{fotaMgr.getStorageType()});
        queue.offer(packet);
        packets.put(stageName, packet);
    }
}
