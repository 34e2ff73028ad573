/*
 * Holds a mutable ANC mode, set directly or converted from AncConfigData through AncMode.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigData

class AncState(var ancMode: AncMode) {

    constructor(config: AncConfigData) : this(AncMode.fromAncConfigData(config))

}
