/*
 * Declares another empty final class, with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.embertonii;

public final class EmbertoniiGuidePlaceholder {
}
