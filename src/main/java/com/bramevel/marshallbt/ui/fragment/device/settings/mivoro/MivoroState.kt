/*
 * Holds MivoroData, a change callback that does nothing by default, and an enabled flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro

import com.bramevel.marshallbt.model.devicesettings.MivoroData

class MivoroState(
    val data: MivoroData,
    val onUpdate: (MivoroData, MivoroEventType) -> Unit = { _, _ -> },
    val enabled: Boolean = true
)
