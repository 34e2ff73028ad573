package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme

/**
 * An action button configuration as the device reports it: one button, the two buttons of
 * headphones or the two earbuds, each under the device's button scheme.
 */
sealed class ABSettings(open val scheme: ActionButtonScheme)
