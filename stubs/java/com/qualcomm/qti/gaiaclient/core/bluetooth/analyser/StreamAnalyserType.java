// Replacement of a GAIA client type (missing from the tree): the framing of a byte stream.
package com.qualcomm.qti.gaiaclient.core.bluetooth.analyser;

public enum StreamAnalyserType {
    GAIA
}
