// Replacement of a GAIA client type (missing from the tree): a handover event, which HandoverListener receives; no caller reads a member.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public final class HandoverEvent {
}
