/*
 * Holds two AbSettingsData values, mButtonConfig and ancButtonConfig, plus an ActionButtonScheme
 * that is also handed to the ABSettings base.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme

data class HeadphonesABConfiguration(
    val mButtonConfig: AbSettingsData,
    val ancButtonConfig: AbSettingsData,
    override val scheme: ActionButtonScheme,
) : ABSettings(scheme = scheme)
