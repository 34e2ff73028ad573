/*
 * Holds one decoded action button event: the button number, the gesture and the action, which
 * ActionButtonEventWrapper reads from and writes as three bytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class ABEvent (
    private val buttonId: Int,
    private val actionType: ABUtils.GestureType,
    private val actionId: ABUtils.ActionId
){
    val actionIdValue: ABUtils.ActionId
        get() = actionId

    val actionTypeValue: ABUtils.GestureType
        get() = actionType

    val buttonIdValue: Int
        get() = buttonId
}
