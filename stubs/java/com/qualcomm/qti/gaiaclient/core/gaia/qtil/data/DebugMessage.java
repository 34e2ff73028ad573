// Replacement of a GAIA client type (missing from the tree): a debug message, which DebugListener receives; no caller reads a member.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public final class DebugMessage {
}
