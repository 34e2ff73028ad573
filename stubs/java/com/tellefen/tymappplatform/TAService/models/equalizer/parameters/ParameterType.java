// Replacement of a TA SDK type (missing from the tree): the parameters of an equalizer band, in the order of Band's parameter array; written from Band's calls.
package com.tellefen.tymappplatform.TAService.models.equalizer.parameters;

public enum ParameterType {
    FREQUENCY,
    GAIN,
    QUALITY;

    public static int getSize() {
        return values().length;
    }
}
