/*
 * Declares an empty final class that carries no state or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

public final class MivoroFragmentHolder {
}
