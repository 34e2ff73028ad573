// Replacement of a GAIA client type (missing from the tree): an earbud-fit result, which EarbudFitListener receives; no caller reads a member.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public final class EarbudFit {
}
