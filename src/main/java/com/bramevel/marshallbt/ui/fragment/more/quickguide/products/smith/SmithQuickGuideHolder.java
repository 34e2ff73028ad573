/*
 * Declares an empty final class that has no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith;

public final class SmithQuickGuideHolder {
}
