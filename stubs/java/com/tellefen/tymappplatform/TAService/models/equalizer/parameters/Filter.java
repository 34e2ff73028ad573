// Replacement of a TA SDK type (missing from the tree): the filter of an equalizer band and the parameters it uses; written from Band's calls.
package com.tellefen.tymappplatform.TAService.models.equalizer.parameters;

public enum Filter {
    BYPASS;

    /** Marks the band's parameters that the filter uses as configurable: a bypassed band uses none. */
    public static void defineParameters(Filter filter, Parameter frequency, Parameter gain, Parameter quality) {
        boolean used = filter != BYPASS;
        frequency.setConfigurable(used);
        gain.setConfigurable(used);
        quality.setConfigurable(used);
    }
}
