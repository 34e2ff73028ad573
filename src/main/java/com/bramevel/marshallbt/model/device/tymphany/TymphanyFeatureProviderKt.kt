/*
 * Holds a private tag constant under the JVM class name TymphanyFeatureProviderKt.
 */
@file:JvmName("TymphanyFeatureProviderKt")

package com.bramevel.marshallbt.model.device.tymphany

private const val TAG = "TymphanyFeatureProvider"
