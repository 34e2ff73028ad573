/*
 * An empty final class with no members or behaviour of its own.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox;

public final class QuickGuideLennoxPlaceholder {
}
