/*
 * Declares an empty final class that has no fields or methods of its own.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual;

public final class UserManualMarker {

}
