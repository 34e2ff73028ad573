/*
 * Holds a single AbSettingsData value plus the ActionButtonScheme that is also passed to the
 * ABSettings base.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme

data class SingleABConfiguration(
    val singleConfigValue: AbSettingsData,
    override val scheme: ActionButtonScheme,
) : ABSettings(scheme = scheme)
