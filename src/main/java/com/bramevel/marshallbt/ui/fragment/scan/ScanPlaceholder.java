/*
 * Empty final class with no members and no behavior of its own.
 */
package com.bramevel.marshallbt.ui.fragment.scan;

public final class ScanPlaceholder {

}
