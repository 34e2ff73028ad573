/*
 * Declares no fields or methods: a final type carrying no navigation arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts;

public final class QuickGuideWattsEmptyArgs {
}
