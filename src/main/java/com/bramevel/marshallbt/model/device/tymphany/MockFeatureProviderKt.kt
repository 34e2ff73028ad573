/*
 * Defines a tag constant that is visible only within this file.
 */
package com.bramevel.marshallbt.model.device.tymphany

private const val TAG = "MockFeatureProvider"
