/*
 * Mutable holder for one firmware-update request: the action to run plus transfer settings. Every
 * field except action starts with a default, so action is null until it is set.
 */
package app.fota.config;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaSetting.PartitionType;

public class FotaRequest {
    public SingleActionEnum action;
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
