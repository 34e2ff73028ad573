/*
 * Declares a final class with no members; it holds no state and has no behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner;

public final class QuickGuideTurnerEmpty {}
