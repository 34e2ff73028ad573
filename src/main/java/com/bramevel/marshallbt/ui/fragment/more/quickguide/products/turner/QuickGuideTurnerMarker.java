/*
 * Declares an empty final class with no fields or methods, so it carries no behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner;

public final class QuickGuideTurnerMarker {}
