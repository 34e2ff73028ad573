/*
 * Internal no-argument callback; calling it returns Unit without side effects.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal val BtConnectionControlLambda3: () -> Unit = {}
