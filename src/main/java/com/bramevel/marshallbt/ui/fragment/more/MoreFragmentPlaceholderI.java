/*
 * An empty final class with no fields, methods or declared constructor.
 */
package com.bramevel.marshallbt.ui.fragment.more;

public final class MoreFragmentPlaceholderI {}
