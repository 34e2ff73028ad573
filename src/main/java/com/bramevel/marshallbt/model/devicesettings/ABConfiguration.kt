package com.bramevel.marshallbt.model.devicesettings

/**
 * Device AB configuration that describes what actions should be performed on specific
 * [ABGesture] in relation to it's type [ABType]
 *
 */
sealed class ABConfiguration
