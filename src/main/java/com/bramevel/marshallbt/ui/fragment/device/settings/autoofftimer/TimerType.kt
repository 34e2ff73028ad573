/*
 * Timer kinds, each with a title string resource; GENERAL reuses BT_CONNECTED's title and NONE
 * takes the default.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import androidx.annotation.StringRes

enum class TimerType(@StringRes val titleResId: Int = 2131886655) {
    BT_CONNECTED(2131886344),
    BT_DISCONNECTED(2131886348),
    NOT_USED(2131886351),
    GENERAL(2131886344),
    NONE()
}
