/*
 * Value pair of a drawable resource ID and a label that may be null.
 */
package com.bramevel.marshallbt.model.devicesettings

data class PlayerAudioSourceResources(val imageId: Int, val label: String?)
