/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy;

public final class QuickGuideIggyPlaceholder {
}
