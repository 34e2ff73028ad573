/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley;

public final class QuickGuideWembleyEmptyOne {
}
