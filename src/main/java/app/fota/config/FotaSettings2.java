/*
 * Mutable set of firmware-update transfer settings with the same fields and defaults as
 * FotaRequest, minus the action. Its fields are public and unsynchronized.
 */
package app.fota.config;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libfota1568.fota.fotaSetting.PartitionType;

public class FotaSettings2 {
    public PartitionType partitionType = PartitionType.Fota;
    public int slot = 1;
    public int threadCount = 4;
    public int retryCount = 4;
    public boolean verifyEnabled = true;
    public boolean resumeEnabled = true;
    public FotaModeId mode = FotaModeId.Background;
    public int progressThreshold = 70;
    public int timeoutSeconds = 200;
}
