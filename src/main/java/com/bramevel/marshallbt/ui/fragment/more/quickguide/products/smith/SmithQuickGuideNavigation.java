/*
 * Declares an empty final class with no members or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith;

public final class SmithQuickGuideNavigation {
}
