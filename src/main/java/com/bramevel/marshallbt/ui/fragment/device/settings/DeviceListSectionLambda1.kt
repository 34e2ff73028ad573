/*
 * No-op (Int, String) callback object, usable wherever such a handler is required.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

object DeviceListSectionLambda1 : (Int, String) -> Unit {
    override fun invoke(index: Int, name: String) {}
}
