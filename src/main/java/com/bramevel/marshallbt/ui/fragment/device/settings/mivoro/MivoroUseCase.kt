/*
 * Turns repository Mivoro data into a flow of UI states and carries UI changes back to the
 * repository. invoke() emits a state built from default MivoroData, then, only if the repository
 * reports it is enabled, maps each read value into a state whose callback feeds (data, event type)
 * pairs into a shared flow. The init block collects that flow throttled in the given scope,
 * logging toggle and reset events and writing each data value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.repository.characteristic.MivoroRepository
import com.bramevel.marshallbt.utils.extensions.throttleLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class MivoroUseCase(
    private val mivoroRepo: MivoroRepository,
    private val baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    scope: CoroutineScope,
) {
    companion object {
        private const val debounceMs = 200L
    }

    /**
     * No replay and one extra buffer slot, so tryEmit never suspends; a pair is dropped when that
     * slot is still occupied.
     */
    private val events: MutableSharedFlow<Pair<MivoroData, MivoroEventType>> =
        MutableSharedFlow(0, 1)

    init {
        // Throttled UI events are logged and written to the repository
        events
            .throttleLatest(debounceMs)
            .map { (state, type) ->
                applyEvent(state, type)
                // Runs for every event type, including ones applyEvent ignores, so each throttled
                // state is written.
                mivoroRepo.setMivoroData(state)
                Unit
            }
            .launchIn(scope)
    }

    operator fun invoke(): Flow<MivoroState> = flow {
        // Emit a default state before the repository data
        emit(
            MivoroState(
                MivoroData()
            )
        )
        // When disabled, collectors see only the default state, built without a callback argument.
        if (mivoroRepo.isEnabled()) {
            emitAll(
                mivoroRepo.read().map { mivoroData ->
                    MivoroState(
                        mivoroData,
                        { state, typeUI -> emitEvent(state, typeUI) },
                        false
                    )
                }
            )
        }
    }

    private fun applyEvent(state: MivoroData, type: MivoroEventType) {
        // Only MIVORO and RESET are logged; other types skip logging.
        when (type) {
            MivoroEventType.MIVORO -> {
                appEventManager.logMivoroToggle(state.mivoroEnabled, baseDevice)
            }
            MivoroEventType.RESET -> {
                appEventManager.logMivoroReset(baseDevice)
            }
            else -> {}
        }
    }

    private fun emitEvent(state: MivoroData, type: MivoroEventType) {
        events.tryEmit(Pair(state, type))
    }
}
