/*
 * Pairs the action chosen for the M button with the one for the ANC button.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

import com.bramevel.marshallbt.model.devicesettings.ABActionType

data class HeadphonesButtonsConfiguration(
    val mButtonAction: ABActionType,
    var ancButtonAction: ABActionType,
)
