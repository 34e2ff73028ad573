package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Links one hardware button to the list of actions assigned to it.
 */
data class ButtonConfiguration(val hardwareButton: ABUtils.ABNumber, val actions: List<ABUtils.ActionId>)
