/*
 * Renders the device-connecting screen from the view model's device state. It collects four flows
 * with lifecycle awareness. While the device is unavailable it shows an empty home background;
 * otherwise it passes the device image, name, loading, banner and GATT auth state to the generic
 * searching screen. Dialog and forget actions go to the caller, and timer actions go back to the
 * view model.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.BatteriesState

@Composable
fun DeviceConnectingScreen(
    viewModel: DeviceConnectingViewModel,
    bottomSheetStateViewModel: LoadingStateViewModel,
    onShowDeviceSwitchDialogClick: () -> Unit,
    onForgetDeviceClick: () -> Unit
) {
    // Loading comes from a separate view model, so bottom sheet visibility is driven outside this
    // screen's own view model.
    val isScreenLoading = bottomSheetStateViewModel.loading.collectAsStateWithLifecycle()
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val isBannerVisible = viewModel.bannerVisible.collectAsStateWithLifecycle()
    // Delegated with by, so it is read directly, while the other three are read through .value.
    val gattAuthState by viewModel.gattAuthState.collectAsStateWithLifecycle()

    // Any other DeviceState falls to the empty else branch and draws nothing, not even the
    // background.
    when (val uiState = state.value) {
        DeviceState.Unavailable -> {
            HomeBackground {
            }
        }
        is DeviceState.Available -> {
            // Battery state is always passed as wired here. A search timeout starts the GATT auth
            // timer, and gattAuthState is passed in as the pairing instructions. Confirming the
            // GATT auth warning hides it.
            GenericSearchingScreen(
                hero = uiState.deviceImage,
                deviceName = uiState.deviceName,
                bottomSheetVisible = isScreenLoading.value,
                batteries = BatteriesState(wired = true),
                isConnectionBannerShown = isBannerVisible.value,
                gattAuthWarningState = gattAuthState,
                onShowDeviceSwitchDialogClick = onShowDeviceSwitchDialogClick,
                onForgetDeviceClick = onForgetDeviceClick,
                onGattAuthWarningOkClicked = { viewModel.resetGattAuthState() },
                onSearchingTimeOut = { viewModel.startGattAuthTimer() },
                buttonWidth = dimensionResource(id = R.dimen.search_screen_button_width)
            )
        }

        else -> {}
    }
}
