/*
 * No-argument callback with an empty body, so invoking it has no effect.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

internal val BtConnectionControlLambda2: () -> Unit = {}
