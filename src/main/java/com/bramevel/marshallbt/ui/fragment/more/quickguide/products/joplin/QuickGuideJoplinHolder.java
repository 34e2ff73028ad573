/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

public final class QuickGuideJoplinHolder {

}
