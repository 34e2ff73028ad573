// Replacement of a GAIA client type (missing from the tree): the state of a log download that DebugListener reports; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.data;

public enum DownloadLogsState {
}
