package com.bramevel.marshallbt.ui.fragment.device.homescreen

/**
 * Takes a Boolean checked value and ignores it, returning Unit.
 */
private object ToggleCheckedNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
