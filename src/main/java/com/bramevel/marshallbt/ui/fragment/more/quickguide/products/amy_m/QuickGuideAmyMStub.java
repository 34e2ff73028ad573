/*
 * Declares an empty final class that holds no state and no methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m;

public final class QuickGuideAmyMStub {

}
