/*
 * Mutable settings for a single action: partition type, retry limit and auto-retry, verify
 * skipping, poll interval and timeout in milliseconds; singleAction starts null.
 */
package com.lorvevel.libfota1562.model;

import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.PartitionType;

public class SingleActionConfig {
    public PartitionType partitionType = PartitionType.Fota;
    public int retryLimit = 4;
    public boolean autoRetry = true;
    public boolean skipVerify = false;
    public int pollIntervalMs = 20;
    public int timeoutMs = 200;
    public FotaSingleActionEnum singleAction;
}
