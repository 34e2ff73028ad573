package com.bramevel.marshallbt.model.devicesettings

/**
 * One button of an action button configuration: which button it is and the action of each press,
 * in the order the device lists them.
 */
data class AbSettingsData(val abTypeRef: ABType, val actionList: List<ABActionType>)
