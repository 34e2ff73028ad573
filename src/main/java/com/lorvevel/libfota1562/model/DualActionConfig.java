/*
 * Mutable settings for a dual action: partition type, retry limit and auto-retry, verify skipping,
 * poll interval and timeout in milliseconds; dualAction starts null.
 */
package com.lorvevel.libfota1562.model;

import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.PartitionType;

public class DualActionConfig {
    public PartitionType partitionType = PartitionType.Fota;
    public int retryLimit = 4;
    public boolean autoRetry = true;
    public boolean skipVerify = false;
    public int pollIntervalMs = 20;
    public int timeoutMs = 200;
    public FotaDualActionEnum dualAction;
}
