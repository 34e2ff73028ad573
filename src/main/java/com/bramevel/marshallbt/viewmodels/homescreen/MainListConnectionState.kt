/*
 * States a home-screen device row can show; each constant carries a device reference that is
 * changed before it is published.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import com.bramevel.marshallbt.model.device.BaseDevice

enum class MainListConnectionState {
    NOT_CONNECTED,
    READY_TO_CONFIGURE,
    READY_TO_CONNECT,
    CONNECTING,
    PAIRING,
    CONNECTED,
    CONNECTED_TWS,
    CONNECTED_PLAYING,
    CONNECTED_AUX,
    ;
    /**
     * One slot per constant, written by setStateWithDevice in DeviceItemViewModel.Body each time
     * it publishes a state.
     */
    var device: BaseDevice? = null
}
