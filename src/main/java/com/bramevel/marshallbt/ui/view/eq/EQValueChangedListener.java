/*
 * Callback that receives the full five-band EQData each time a user drag on EQBarsView settles.
 */
package com.bramevel.marshallbt.ui.view.eq;

import com.bramevel.marshallbt.model.devicesettings.EQData;

import org.jetbrains.annotations.NotNull;

public interface EQValueChangedListener {

    void onValueChanged(@NotNull EQData data);

}
