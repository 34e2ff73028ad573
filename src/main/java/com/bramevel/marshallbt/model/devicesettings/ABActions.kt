package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.Keep

/**
 * Data class that contains action types mapped with
 * relevant [ABGesture] type
 *
 */
@Keep
data class ABActions(
    var singlePress: ABActionType,
    var doublePress: ABActionType,
    var triplePress: ABActionType,
    var longPress: ABActionType
)
