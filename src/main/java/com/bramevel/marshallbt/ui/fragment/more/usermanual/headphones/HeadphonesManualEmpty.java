/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones;

public final class HeadphonesManualEmpty {

}
