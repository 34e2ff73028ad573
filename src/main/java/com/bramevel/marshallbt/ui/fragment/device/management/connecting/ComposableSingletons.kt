package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.BasicFeatureLoader
import com.bramevel.marshallbt.ui.compose.HighlightedFeatureLoader
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.asComposableString

/**
 * This file contains singleton instances of composable lambdas.
 *
 * It includes the following singleton objects:
 *
 * - [DeviceConnectingScreenKt]: Singletons used by the device connecting screen.
 * - [GenericSearchingScreenKt]: Singletons used by the generic searching screen.
 * - [GattAuthWarningDialogKt]: Singletons used by [GattAuthWarningDialog].
 */
internal object ComposableSingletons {

    /**
     * Singletons used by the device connecting screen.
     */
    object DeviceConnectingScreenKt {
        /**
         * Empty composable content.
         */
        val lambda_1: @Composable () -> Unit = {}
    }

    /**
     * Singletons used by [GattAuthWarningDialog].
     */
    object GattAuthWarningDialogKt {
        /**
         * [GattAuthWarningDialog] with a single warning message.
         */
        val lambda_1: @Composable () -> Unit = {
            GattAuthWarningDialog(
                pairingInstructions = PairingInstructions.PairingModeNeeded(
                    warningMessages = listOf(
                        UiText.ResourceString(R.string.device_dialog_warning_battery).asComposableString()
                    ),
                    illustration = ImageSource.LocalImageSource(
                        resourceId = R.drawable.img_pairing_mode
                    )
                ),
                onDismiss = { }
            )
        }

        /**
         * [lambda_1] shown on a [HomeBackground].
         */
        val lambda_2: @Composable () -> Unit = {
            HomeBackground(content = lambda_1)
        }

        /**
         * [GattAuthWarningDialog] with 2 warning messages.
         */
        val lambda_3: @Composable () -> Unit = {
            GattAuthWarningDialog(
                pairingInstructions = PairingInstructions.PairingModeNeeded(
                    warningMessages = listOf(
                        UiText.ResourceString(R.string.device_dialog_warning_stream_volume).asComposableString(),

                        UiText.ResourceString(R.string.device_dialog_warning_approved_device).asComposableString()
                    ), illustration = ImageSource.LocalImageSource(
                        resourceId = R.drawable.img_settings_error
                    )
                ),
                onDismiss = { }
            )
        }

        /**
         * [lambda_3] shown on a [HomeBackground].
         */
        val lambda_4: @Composable () -> Unit = {
            HomeBackground(content = lambda_3)
        }
    }

    /**
     * Singletons used by the generic searching screen.
     */
    object GenericSearchingScreenKt {

        /**
         * Loading placeholder for a single lazy list item.
         */
        val lambda_1: @Composable LazyItemScope.() -> Unit = {
            HighlightedFeatureLoader(
                Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 32.dp
                )
            )
        }

        /**
         * Loading placeholder for each indexed lazy list item.
         */
        val lambda_2: @Composable LazyItemScope.(Int) -> Unit = { _ ->
            BasicFeatureLoader(
                Modifier.padding(16.dp)
            )
        }
    }
}
