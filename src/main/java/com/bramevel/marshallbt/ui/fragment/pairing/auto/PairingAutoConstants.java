/*
 * Declares a final class that defines no fields, methods or constructors.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto;

public final class PairingAutoConstants {
}
