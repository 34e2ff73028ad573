/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina;

public final class EmptyHolderB {
}
