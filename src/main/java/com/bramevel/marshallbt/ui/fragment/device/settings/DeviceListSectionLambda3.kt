/*
 * Another no-op (Int) callback, so calling it has no effect.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

object DeviceListSectionLambda3 : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
