/*
 * Declares no members: a final type offering no navigation directions from this destination.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts;

public final class QuickGuideWattsEmptyDirections {
}
