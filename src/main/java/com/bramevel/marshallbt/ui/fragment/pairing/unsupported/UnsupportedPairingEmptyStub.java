package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

/**
 * Declares no members; it holds no state and defines no behavior.
 */
public final class UnsupportedPairingEmptyStub {

}
