/*
 * Declares a single constant that is private to this file.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

private const val STATIC_INDEX = 2
