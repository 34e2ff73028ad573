/*
 * Declares an empty final class that has no members at all.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan;

public final class QuickGuideGahanMainStub {

}
