/*
 * Lets a component report whether a given app Feature is supported.
 */
package com.bramevel.marshallbt.model.device

import com.bramevel.marshallbt.utils.Feature

interface FeatureProvider {
	fun isAppFeatureSupported(feature: Feature): Boolean
}
