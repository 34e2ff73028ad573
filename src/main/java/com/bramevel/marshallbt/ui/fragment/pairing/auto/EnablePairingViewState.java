package com.bramevel.marshallbt.ui.fragment.pairing.auto;

/**
 * View state for Pairing view
 *
 *
 */
public enum EnablePairingViewState {
    /**
     * Operation ongoing
     */
    ONGOING,
    /**
     * Operation is finished
     */
    DONE,
    /**
     * Error occurred
     */
    ERROR,
}
