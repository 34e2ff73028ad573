package com.bramevel.marshallbt.ui.fragment.device.homescreen

import app.analytics2.AnalyticsEvents
import com.bramevel.marshallbt.manager.aem.AppEvent
import com.bramevel.marshallbt.model.aem.EventDeviceType

/**
 * The home screen, the dashboard of a device's settings, was shown for a device of [deviceType].
 */
class Home(deviceType: EventDeviceType) : AppEvent(AnalyticsEvents.DEVICES_SETTINGS_OPEN, deviceType)
