/*
 * Shared click handler that ignores every call, used for no-media player states.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

internal object NoMediaInfoClick : () -> Unit {
    override fun invoke() {}
}
