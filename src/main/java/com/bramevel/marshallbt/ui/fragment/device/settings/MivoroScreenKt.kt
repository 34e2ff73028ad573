/*
 * Shows the settings screen for the Mivoro feature, driven by the UI state that MivoroViewModel
 * exposes. A connected state shows a header image, an on/off switch, room-size and amount sliders
 * and a reset button. A disconnected state hands control back through onDisconnect, and loading
 * shows only the empty background. Each user edit goes through a small extension function. That
 * function writes the new value into the MivoroData held by MivoroState and then calls onUpdate
 * with that same object and a MivoroEventType naming what changed. Remembered local copies of
 * amount and room size let the sliders move at once, before any new state arrives.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.RoomSize
import com.bramevel.marshallbt.model.devicesettings.MivoroData
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.CustomSlider
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.ZoundSwitch
import com.bramevel.marshallbt.ui.compose.asyncImage
import com.bramevel.marshallbt.ui.compose.body1Text
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroEventType
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroState
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel

@Composable
fun MivoroScreen(viewModel:MivoroViewModel, onDisconnect:()-> Unit) {
    // collectAsStateWithLifecycle collects the state only while the lifecycle is at least STARTED,
    // so the screen stops following the flow in the background.
    val lifecycleAwareState = viewModel.state.collectAsStateWithLifecycle()

    val uiState = lifecycleAwareState.value

    // Each branch reads the latest value, so a change in the view model's state recomposes into
    // the matching screen.
    when (uiState) {
        is MivoroUiState.Connected -> {
            val imageResource = uiState.imageResource
            val mivoroState = uiState.mivoroState

            MivoroConnected(image = imageResource, state = mivoroState)
        }

        MivoroUiState.Disconnected -> {
            // Called once when the state turns Disconnected, not again on each recomposition.
            LaunchedEffect(Unit) { onDisconnect.invoke() }
        }

        MivoroUiState.Loading -> {
            // Loading draws the plain background with no content, so the screen keeps its frame
            // while waiting.
            SettingScreenBackground {}
        }
    }
}

@Composable
@Preview
private fun MivoroConnectedPreview() {
    val dummyData = MivoroData(
        mivoroEnabled = true,
        roomSize = RoomSize.LARGE,
        amount = 70
    )

    // The update lambda does nothing here, so moving controls in the preview changes only the
    // local slider copies.
    val dummyState = MivoroState(dummyData, { data, event ->

    }, false)

    val imageResource = ImageSource.LocalImageSource(LocalImageResource(R.drawable.padmium_black))
    MivoroConnected(image = imageResource, state = dummyState)
}

@Composable
@Preview
private fun MivoroConnectedDisabledPreview() {
    val dummyData = MivoroData(
        mivoroEnabled = false,
        roomSize = RoomSize.SMALL,
        amount = 10
    )

    val dummyState = MivoroState(dummyData, { data, event ->

    }, false)

    val imageResource = ImageSource.LocalImageSource(LocalImageResource(R.drawable.padmium_black))
    MivoroConnected(image = imageResource, state = dummyState)
}


@Composable
private fun MivoroConnected(image: ImageSource, state: MivoroState) {

    ZoundApplicationTheme {
        // When state.enabled is true, a progress bar replaces all the controls, and none of the
        // local slider state below is created.
        SettingScreenBackground(
            content = {
                if (state.enabled) {
                    ProgressBarComponent()
                } else {
                    // Keyed on the value in state.data, so a value the device reports replaces
                    // this copy and the slider follows it.
                    var amount by remember(state.data.amount) {
                        mutableStateOf(state.data.amount)
                    }

                    var roomSize by remember(state.data.roomSize) {
                        mutableStateOf(state.data.roomSize)
                    }

                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {

                            HeaderImage(image = image)

                            // The switch reads mivoroEnabled straight from state.data and keeps no
                            // local copy, so it shows whatever that field holds on this
                            // composition.
                            MivoroToggleRow(
                                toggleOn = state.data.mivoroEnabled,
                                state,
                                textResId = R.string.mivoro_title
                            )

                            HorizontalDivider(
                                thickness = 1.dp,
                                color = ThemeColors.defaultBackground
                            )


                            // The room-size slider appears only when the data has a room size. Its
                            // own value comes from the local copy, which can differ from
                            // state.data until the next key change.
                            state.data.roomSize?.let {
                                Column(Modifier.padding(16.dp)) {
                                    // With no room size in the local copy, the slider falls back
                                    // to 25, the same as its minimum level. It is greyed out
                                    // whenever the feature is switched off.
                                    CustomSlider(
                                        label = R.string.mivoro_room_size,
                                        value = roomSize?.size?.toFloat() ?: 25f,
                                        minLevel = 25f,
                                        onValueChange = {
                                            roomSize = RoomSize.fromSize(it.toInt()) ?: RoomSize.SMALL
                                            roomSize.setRoomSize(state)
                                        },
                                        enabled = state.data.mivoroEnabled,
                                        steps = 3,
                                        valueFormatter = {
                                            val resid = RoomSize.fromSize(it.toInt())?.resId ?: 0
                                            UiText.ResourceString(resid)
                                        }
                                    )
                                }
                            }

                            // The amount slider shows only when the data carries an amount. A
                            // missing local copy falls back to 10, its minimum level.
                            state.data.amount?.let {
                                Column(Modifier.padding(16.dp)) {
                                    CustomSlider(
                                        label = R.string.mivoro_amount,
                                        value = amount?.toFloat() ?: 10f,
                                        minLevel = 10f,
                                        onValueChange = {
                                            amount = it.toInt()
                                            amount.setAmount(state)
                                        },
                                        enabled = state.data.mivoroEnabled,
                                        steps = 9,
                                        valueFormatter = {
                                            UiText.DynamicString("${it.toInt()}%")
                                        }
                                    )
                                }
                            }
                        }

                        // The reset button uses the same mivoroEnabled flag as the sliders, so it
                        // only works while the feature is on.
                        outlinedButton1(
                            text = UiText.ResourceString(R.string.mivoro_reset),
                            modifier = Modifier.padding(horizontal = 16.dp),
                            enabled = state.data.mivoroEnabled,
                        ) {
                            // These mirror the values resetMivoro writes below, so the sliders
                            // jump at once; keep both sets of literals in step.
                            amount = 80
                            roomSize = MivoroData.defaultRoomSize
                            state.resetMivoro()
                        }
                        VerticalSpacer(height = 50.dp)
                    }
                }
            }
        )
    }
}


/**
 * The receiver is nullable, so a null room size is written as is. The data object is changed in
 * place, and onUpdate gets that same instance tagged ROOM_SIZE.
 */
private fun RoomSize?.setRoomSize(state: MivoroState) {
    state.data.roomSize = this
    state.onUpdate.invoke(state.data, MivoroEventType.ROOM_SIZE)
}

/**
 * Like setRoomSize, this writes into the shared MivoroData before notifying. Whoever handles
 * onUpdate sees the new amount already in state.data and an AMOUNT tag.
 */
private fun Int?.setAmount(state: MivoroState) {
    state.data.amount = this
    state.onUpdate.invoke(state.data, MivoroEventType.AMOUNT)
}

/**
 * The toggle row passes the value the switch reports, so a tap stores the switch's new state.
 */
private fun Boolean.setMivoro(state: MivoroState) {
    state.data.mivoroEnabled = this
    state.onUpdate.invoke(state.data, MivoroEventType.MIVORO)
}

/**
 * Writes both defaults before one RESET call, so the handler gets a single event carrying the
 * reset room size and amount together.
 */
private fun MivoroState.resetMivoro() {
    data.roomSize = MivoroData.defaultRoomSize
    data.amount = 80
    onUpdate.invoke(data, MivoroEventType.RESET)
}

@Composable
private fun MivoroToggleRow(toggleOn: Boolean, state: MivoroState, @StringRes  textResId: Int) {
    // The label takes all spare width through weight, which pushes the switch to the end of the
    // row.
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        body2Text(
            text = stringResource(textResId),
            modifier = Modifier.weight(1f)
        )
        // The switch reports its new value, and the toggle stores that value
        ZoundSwitch(state = toggleOn, onCheckChanged = {
            it.setMivoro(state)
        })
    }
}

@Composable
private fun HeaderImage(image: ImageSource) {
    // The box is capped at 292 dp tall, so a tall image cannot push the controls below it off the
    // screen.
    Box(
        modifier = Modifier.fillMaxWidth()
            .heightIn(max = 292.dp)
    ) {
        // ContentScale.Fit keeps the whole image visible without cropping. The caption is then
        // laid over its bottom edge.
        asyncImage(image = image, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.Fit)
        // The caption is aligned to the bottom centre of the same box, so it sits on top of the
        // image rather than below it.
        body1Text(text = stringResource(R.string.mivoro_how),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            textAlign = TextAlign.Center
        )
    }
}
