/*
 * Holds a mutable AncMode, set directly or derived from AncConfigData by
 * AncMode.fromAncConfigData.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc.AncConfigData

class AncModeData(var ancMode: AncMode) {
    constructor(config: AncConfigData) :
            this(ancMode = AncMode.fromAncConfigData(config))
}
