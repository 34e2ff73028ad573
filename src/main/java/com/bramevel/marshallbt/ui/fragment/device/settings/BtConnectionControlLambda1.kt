/*
 * Callback taking an Int and a String, ignoring both and doing nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal val BtConnectionControlLambda1: (Int, String) -> Unit = { _, _ -> }
