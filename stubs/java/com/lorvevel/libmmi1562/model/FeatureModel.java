// Replacement of the vendor SDK's 1562 audio feature model (missing from the tree), written from its
// stages: it keeps the NV values that the A2DP parameter, LMP feature and A2DP sink latency reads
// return (answer: header, value length (2 bytes), value); a parse fails on an answer without a value.
package com.lorvevel.libmmi1562.model;

import java.util.Arrays;

public class FeatureModel {
    private static final FeatureModel INSTANCE = new FeatureModel();

    private byte[] a2dpParam;
    private byte[] lmpFeatures;
    private byte[] a2dpSinkLatency;

    public static FeatureModel getInstance() {
        return INSTANCE;
    }

    private static byte[] value(byte[] answer) {
        return answer != null && answer.length > 8 ? Arrays.copyOfRange(answer, 8, answer.length) : null;
    }

    public boolean parseA2dpParam(byte[] answer) {
        a2dpParam = value(answer);
        return a2dpParam != null;
    }

    public boolean parseLmpFeatures(byte[] answer) {
        lmpFeatures = value(answer);
        return lmpFeatures != null;
    }

    public boolean parseA2dpSinkLatency(byte[] answer) {
        a2dpSinkLatency = value(answer);
        return a2dpSinkLatency != null;
    }
}
