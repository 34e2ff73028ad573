/*
 * Shows a camera scanner for broadcast QR codes and sends a decoded broadcast audio URI back to
 * the caller. The outer screen watches two view models: the scanner's parse result drives the
 * found callback, and the broadcast connection state picks what to draw. Only when connected does
 * it hand the scanner's image analyzer to the permission-gated overload. That overload either
 * opens the camera, explains a declined permission, or asks for it. The private camera screen
 * binds a back-camera preview and analysis to the current lifecycle, with a close button on top.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import android.Manifest
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.MissingPermissionAlertDialog
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.UiTextButton
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.ParseResult
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel
import timber.log.Timber

/**
 * The QR code scanner screen for broadcast.
 *
 * A broadcast audio URI found by the scanner is reported through [onBroadcastAudioUriFound];
 * the camera is only shown while the broadcast state is connected.
 */
@Composable
fun BroadcastQRCodeScannerScreen(
    broadcastViewModel: ListenToBroadcastViewModel,
    qrCodeScannerViewModel: QRCodeScannerViewModel,
    onBroadcastAudioUriFound: (BroadcastAudioUri) -> Unit,
    onDisconnect: () -> Unit,
    onClose: () -> Unit,
) {
    // Collected with the lifecycle, so new scan results only arrive while the screen is at least
    // started.
    val qrCodeScanState by qrCodeScannerViewModel.uiState.collectAsStateWithLifecycle()
    val hapticFeedback = LocalHapticFeedback.current

    when (val result = qrCodeScanState) {
        is ParseResult.Found -> LaunchedEffect(result) {
            Timber.d("Broadcast Audio URI QR code found: ${result.broadcastAudioUri}")
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            onBroadcastAudioUriFound(result.broadcastAudioUri)
        }
        else -> Unit
    }

    // Read separately from the scan state, so a URI can still be reported in the same composition
    // that draws Loading or Disconnected.
    val broadcastUiState by broadcastViewModel.state.collectAsStateWithLifecycle()
    when (broadcastUiState) {
        is BroadcastUiState.Connected -> BroadcastQRCodeScannerScreen(
            qrCodeScannerViewModel.imageAnalyzer,
            onClose = onClose
        )

        // Disconnected draws nothing and calls onDisconnect once. Loading shows progress on the home
        // background.
        BroadcastUiState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }
        BroadcastUiState.Loading -> HomeBackground { ProgressBarComponent() }
    }
}

/**
 * Shows the camera when the camera permission is granted, a dialog when a rationale should be
 * shown, and otherwise requests the permission.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun BroadcastQRCodeScannerScreen(imageAnalyzer: ImageAnalysis.Analyzer, onClose: () -> Unit) {
    // Remembered across recompositions; a change in status after the user answers the system
    // dialog recomposes this function and re-runs the branch choice below.
    val cameraPermissionState: PermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    Timber.d("cameraPermissionState.status: ${cameraPermissionState.status}, is granted? ${cameraPermissionState.status.isGranted}")
    // Branch order matters: granted wins first, the rationale dialog comes next, and any other
    // status leads to a request.
    when {
        cameraPermissionState.status.isGranted -> {
            CameraScreen(imageAnalyzer, onClose)
        }
        cameraPermissionState.status.shouldShowRationale -> {
            // The app's display label fills the permission message; loadLabel falls back to the
            // package name when no label is set.
            val appName = with(LocalContext.current) {
                applicationInfo.loadLabel(packageManager)
            }
            MissingPermissionAlertDialog(
                title = UiText.ResourceString(R.string.error_camera_missing_permission_title)
                    .asComposableString(),
                permissionDeclinedRationale = UiText.ResourceString(
                    R.string.error_camera_missing_permission_message,
                    appName
                ).asComposableString(),
                onDismiss = { onClose() }
            )
        }
        else -> {
            // Runs after the composition is applied rather than during it, and again after each
            // later composition that still lands in this branch.
            SideEffect {
                cameraPermissionState.launchPermissionRequest()
            }
        }
    }
}

@Composable
private fun CameraScreen(imageAnalyzer: ImageAnalysis.Analyzer, onClose: () -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered so the provider future is fetched once while the camera screen stays in
    // composition, not on every recomposition.
    val cameraProviderFuture = remember { ProcessCameraProvider.getInstance(context) }
    ZoundApplicationTheme {
        SettingScreenBackground {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .navigationBarsPadding()
            ) {
                // The factory runs only when the view is first created, so the camera is bound
                // once. A later change to imageAnalyzer or lifecycleOwner is not picked up by this
                // view.
                AndroidView(
                    factory = {
                        val previewView = PreviewView(it)
                        val ctx = it

                        val preview = Preview.Builder().build()
                        val cameraSelector = CameraSelector.Builder()
                            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                            .build()
                        preview.setSurfaceProvider(previewView.surfaceProvider)
                        val imageAnalysis = ImageAnalysis.Builder().build()
                        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(ctx), imageAnalyzer)

                        runCatching {
                            // get() blocks until the provider future completes. Binding ties the
                            // back lens, the preview and the analysis to the lifecycle owner, so
                            // they start and stop with it.
                            cameraProviderFuture.get().bindToLifecycle(
                                lifecycleOwner,
                                cameraSelector,
                                preview,
                                imageAnalysis
                            )
                        }.onFailure {
                            // A failed bind is only logged; previewView is still returned, so the
                            // screen shows an empty preview with a working close button.
                            Timber.d("Camera bind error ${it.localizedMessage}", it)
                        }
                        previewView
                    },
                    modifier = Modifier.fillMaxSize()
                )
                // Declared after the AndroidView inside the Box, so it is drawn on top of the
                // preview at the bottom centre.
                UiTextButton(
                    text = UiText.ResourceString(R.string.qr_code_close),
                    onClick = { onClose() },
                    modifier = Modifier
                        .padding(16.dp)
                        .padding(bottom = dimensionResource(R.dimen.margin_default))
                        .align(Alignment.BottomCenter)
                )
            }

        }
    }
}
