/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

public final class QuickGuideJoplinMarker {

}
