/*
 * Final class with no members; it holds no state and defines no behavior.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

public final class ForceOTAMarkerA {
}
