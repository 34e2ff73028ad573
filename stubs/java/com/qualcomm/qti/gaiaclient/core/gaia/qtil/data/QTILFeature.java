// Replacement of a GAIA client type (missing from the tree): the QTIL feature that FeaturesListener reports a value or an error for; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum QTILFeature {
}
