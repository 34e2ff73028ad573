/*
 * Produces a stream of TimerState for the auto-off timer screen from the timer characteristic.
 * Invoking the use case first emits a loading state with placeholder data. Then, only if the
 * repository reports that it is enabled, it forwards each value read from the repository as a
 * loaded state. Every emitted state carries a callback that writes edited data back through
 * setAutoOffTimerConfig.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.Timer2 as Timer
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.repository.characteristic.AutoOffTimerCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TimerUseCase(
    private val autoOffTimerRepo: AutoOffTimerCharacteristic
) {

    private fun saveTimer(timerData: AutoOffTimerData) {
        autoOffTimerRepo.setAutoOffTimerConfig(timerData)
    }

    operator fun invoke(): Flow<TimerState> = flow {
        // Default state emitted before the stored timer is read
        emit(
            TimerState(
                timerData = AutoOffTimerData(
                    false,
                    TimerDisableState.NOT_SUPPORTED,
                    timerBtConnected = Timer(0),
                    timerBtDisconnected = Timer(1)
                ),
                onTimerUpdate = { saveTimer(it) }
            )
        )
        // When the repository is not enabled, the flow ends after the placeholder, so collectors
        // keep a state whose isLoading is still true.
        if (autoOffTimerRepo.isEnabled()) {
            emitAll(
                autoOffTimerRepo.read().map { timerData ->
                    TimerState(
                        timerData = timerData,
                        onTimerUpdate = { saveTimer(it) },
                        isLoading = false
                    )
                }
            )
        }
    }
}
