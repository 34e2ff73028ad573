/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s;

public final class QuickGuideAmySFragmentHelper {
}
