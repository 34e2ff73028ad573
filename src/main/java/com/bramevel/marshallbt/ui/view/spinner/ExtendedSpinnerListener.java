package com.bramevel.marshallbt.ui.view.spinner;

/**
 * An interface definition for a callback when an item is selected on an {@link ExtendedSpinner},
 * telling whether the selection followed a user click.
 */
public interface ExtendedSpinnerListener {
    /**
     * isUserSelect is true only for the first selection following a click on the spinner.
     */
    void onSpinnerItemSelected(int position, boolean isUserSelect);
}
