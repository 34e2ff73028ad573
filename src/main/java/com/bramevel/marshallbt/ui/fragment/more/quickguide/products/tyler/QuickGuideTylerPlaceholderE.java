/*
 * Empty final class with no fields, methods or declared constructor; it holds no state.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler;

public final class QuickGuideTylerPlaceholderE {
}
