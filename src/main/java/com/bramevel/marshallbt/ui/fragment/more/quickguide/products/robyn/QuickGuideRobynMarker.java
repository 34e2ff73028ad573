/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn;

public final class QuickGuideRobynMarker {
}
