/*
 * Empty final class that declares no members or default values.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

public final class SoldaNoFragmentDefaults {

}
