/*
 * Declares an empty final class with no fields or methods of its own.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett;

public final class QuickGuideJettMarkerTwo {
}
