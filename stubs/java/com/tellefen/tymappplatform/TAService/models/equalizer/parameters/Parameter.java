// Replacement of a TA SDK type (missing from the tree): one parameter of an equalizer band, with whether the band's filter uses it and whether its value is current; written from Band's calls.
package com.tellefen.tymappplatform.TAService.models.equalizer.parameters;

public abstract class Parameter {

    private boolean configurable = false;
    private boolean upToDate = false;

    /** The value has to be read again from the device. */
    public void hasTobeUpdated() {
        upToDate = false;
    }

    public boolean isUpToDate() {
        return upToDate;
    }

    /** Whether the band's filter uses this parameter (set by Filter.defineParameters). */
    public boolean isConfigurable() {
        return configurable;
    }

    void setConfigurable(boolean configurable) {
        this.configurable = configurable;
    }
}
