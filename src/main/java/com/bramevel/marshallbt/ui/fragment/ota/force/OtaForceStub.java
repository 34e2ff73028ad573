/*
 * Declares an empty final class; it defines no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

public final class OtaForceStub {
}
