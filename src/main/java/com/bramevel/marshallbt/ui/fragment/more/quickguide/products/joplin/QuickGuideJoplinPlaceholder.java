/*
 * Final class with nothing declared, so it carries no logic.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

public final class QuickGuideJoplinPlaceholder {

}
