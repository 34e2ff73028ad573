/*
 * Singleton (Int) callback that ignores its index and does nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

object DeviceListSectionLambda2 : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
