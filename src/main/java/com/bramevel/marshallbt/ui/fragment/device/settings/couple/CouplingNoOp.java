/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple;

public final class CouplingNoOp {

}
