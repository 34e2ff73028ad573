/*
 * Declares an empty final class with no members, state or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks;

public final class QuickGuideNicksStub {
}
