/*
 * Declares an empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide;

public final class QuickGuideArgsHolder {
}
