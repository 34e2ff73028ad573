/*
 * Callback taking no arguments; invoking it performs no work and returns Unit.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

private object HomeScreenNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
