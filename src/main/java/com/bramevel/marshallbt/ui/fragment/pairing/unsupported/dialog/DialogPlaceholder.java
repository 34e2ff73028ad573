/*
 * Empty final class with no members and no behavior of its own.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog;

public final class DialogPlaceholder {

}
