/*
 * Scans camera frames for QR codes and publishes the parsed broadcast audio URI through a state
 * flow. CameraX calls analyze for each frame, and the work moves to a coroutine on the given
 * dispatcher. ML Kit then decodes the frame, and the first barcode with a raw value is parsed. A
 * successful parse replaces the state, and a code that is not a broadcast URI publishes an entry
 * with an empty map. Frames with no barcode leave the state unchanged.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class QRCodeAnalyzer(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ImageAnalysis.Analyzer {

    private val scope = CoroutineScope(dispatcher)
    /**
     * Starts as null, meaning nothing has been scanned yet. Nothing here resets it, so it keeps
     * the last result across frames.
     */
    private val mutableState: MutableStateFlow<BroadcastAudioUri?> = MutableStateFlow(null)
    val state: StateFlow<BroadcastAudioUri?> = mutableState

    private val options = BarcodeScannerOptions.Builder()
        .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
        .build()

    private val scanner = BarcodeScanning.getClient(options)

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        // Each frame is closed once ML Kit completes, or at once when it has no image, so CameraX
        // can deliver the next one.
        scope.launch {
            imageProxy.image?.let { mediaImage ->
                val image = InputImage.fromMediaImage(
                    mediaImage,
                    imageProxy.imageInfo.rotationDegrees
                )

                scanner.process(image)
                    .addOnSuccessListener { barcodes ->
                        barcodes?.takeIf { it.isNotEmpty() }
                            ?.mapNotNull { it.rawValue }
                            ?.firstOrNull()
                            ?.let { rawValue ->
                                val result = BroadcastAudioUri.parse(rawValue)

                                if (result != null) {
                                    mutableState.value = result
                                }
                                else {
                                    Timber.d("Not a broadcast URI: $rawValue")
                                    // An empty map marks a scanned QR code that is not a broadcast
                                    // URI, so observers can tell it apart from the initial null.
                                    mutableState.value = BroadcastAudioUri(emptyMap())
                                }
                            }
                    }
                    .addOnFailureListener {
                        Timber.d("Exception while analyzing image: $it")
                        imageProxy.close()
                    }
                    .addOnCompleteListener {
                        imageProxy.close()
                    }
            } ?: imageProxy.close()
        }
    }
}
