/*
 * Pairs an ABUtils button number with its ordered list of action ids.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class ButtonConfiguration(val buttonNumber: ABUtils.ABNumber, val actionList: List<ABUtils.ActionId>)
