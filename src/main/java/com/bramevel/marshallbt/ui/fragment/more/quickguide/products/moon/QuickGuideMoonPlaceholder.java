/*
 * Empty final class with no members, carrying no data or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon;

public final class QuickGuideMoonPlaceholder {}
