/*
 * Models one equalizer band as a filter plus frequency, gain and quality parameters, stored in an
 * array indexed by each ParameterType ordinal. Setting the filter passes all three parameters to
 * Filter.defineParameters. A band-level flag combines with each parameter's own state to decide
 * whether the band counts as up to date. hasToBeUpdated clears those flags, and setFilter with
 * fromUpdate false sets the band flag again.
 */
package com.tellefen.tymappplatform.TAService.models.equalizer;

import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.Filter;
import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.Frequency;
import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.Gain;
import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.Parameter;
import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.ParameterType;
import com.tellefen.tymappplatform.TAService.models.equalizer.parameters.Quality;

public class Band {

    // fields
    private Filter filter = Filter.BYPASS;
    /**
     * The array is sized by ParameterType.getSize(), but only the three slots filled in the
     * constructor hold objects.
     */
    private final Parameter[] parameters = new Parameter[ParameterType.getSize()];
    private boolean upToDate = false;


    /**
     * Package-private, so bands are created only from within the equalizer package; the filter
     * starts as BYPASS.
     */
    Band() {
        // parameters
        parameters[ParameterType.FREQUENCY.ordinal()] = new Frequency();
        parameters[ParameterType.GAIN.ordinal()] = new Gain();
        parameters[ParameterType.QUALITY.ordinal()] = new Quality();
    }


    // Getter
    public Filter getFilter() {
        return filter;
    }

    public Parameter getFrequency() {
        return parameters[ParameterType.FREQUENCY.ordinal()];
    }

    public Parameter getGain() {
        return parameters[ParameterType.GAIN.ordinal()];
    }

    public Parameter getQuality() {
        return parameters[ParameterType.QUALITY.ordinal()];
    }


    // Methods

    public void hasToBeUpdated() {
        upToDate = false;
        // The loop starts at index 1, so the parameter whose ParameterType ordinal is 0 keeps its
        // state, both here and in isUpToDate.
        for (int index = 1; index < parameters.length; ++index) {
            parameters[index].hasTobeUpdated();
        }
    }

    public boolean isUpToDate() {
        for (int index = 1; index < parameters.length; ++index) {
            // Only configurable parameters can block the result: one configurable parameter that
            // is not up to date makes the band report false even when the band flag is true.
            if (parameters[index].isConfigurable() && !parameters[index].isUpToDate()) {
                return false;
            }
        }
        return upToDate;
    }


    // Setter

    public void setFilter(Filter filter, boolean fromUpdate) {
        this.filter = filter;
        Filter.defineParameters(this.filter, parameters[ParameterType.FREQUENCY.ordinal()],
                parameters[ParameterType.GAIN.ordinal()], parameters[ParameterType.QUALITY.ordinal()]);
        // fromUpdate true leaves the flag as it was. After hasToBeUpdated, setFilter(f, true)
        // keeps isUpToDate false, while setFilter(f, false) makes it true once every checked
        // configurable parameter is also current.
        if (!fromUpdate) {
            upToDate = true;
        }
    }

}
