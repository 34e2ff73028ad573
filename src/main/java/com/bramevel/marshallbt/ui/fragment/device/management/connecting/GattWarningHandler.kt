/*
 * Builds the text and image shown when a device must be put into pairing mode.
 * getPairingInstructions gets the pairing steps for the device's subtype, keeps at most one, and
 * pairs its description with an image resolved through the repository. With no steps it falls back
 * to a string looked up through ViewTranslationBridge and a bundled drawable. Each image is the
 * first value emitted by the repository's flow, so these calls suspend until that value arrives.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import android.content.Context
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.ui.fragment.pairing.auto.ImagePairingStep
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingStep
import com.bramevel.marshallbt.ui.fragment.pairing.auto.RemoteImagePairingStep
import com.bramevel.marshallbt.ui.fragment.pairing.auto.VideoPairingStep
import app.pairing.autolist.PairingItemFactory
import kotlinx.coroutines.flow.first

class GattWarningHandler(private val asyncImageRepository: AsyncImageRepository) {

    /**
     * Local and remote image steps give a resource to load; video steps give none, so the result
     * is null and the repository is not called.
     */
    suspend fun getPairingImage(pairingStep: PairingStep): ImageSource? {
        val imageResource = when (pairingStep) {
            is ImagePairingStep -> LocalImageResource(pairingStep.pairingStepImage)
            is RemoteImagePairingStep -> pairingStep.pairingStepImageResposne
            is VideoPairingStep -> null
        }
        return imageResource?.let { asyncImageRepository.getImage(it).first() }
    }

    suspend fun getPairingInstructions(context: Context, device: BaseDevice): PairingInstructions.PairingModeNeeded {
        // Only the first pairing step is shown.
        val pairingSteps = PairingItemFactory.getPairingItems(context, device.subType).take(1)
        // Fallback used when the factory returns no steps for this subtype.
        return if (pairingSteps.isEmpty()) {
            PairingInstructions.PairingModeNeeded(
                listOf(ViewTranslationBridge.translateViewKey(context, R.string.s63)),
                asyncImageRepository.getImage(LocalImageResource(R.drawable.pairing_steps))
                    .first()
            )
        } else {
            // The list here holds one description, and its image comes from that same step.
            PairingInstructions.PairingModeNeeded(
                pairingSteps.map { pairingStep -> getStepDescription(pairingStep) },
                getPairingImage(pairingSteps.first())
            )
        }
    }

    fun getStepDescription(pairingInstructionStep: PairingStep): String {
        val descRes = when (pairingInstructionStep) {
            is ImagePairingStep -> pairingInstructionStep.pairingStepDescription
            is RemoteImagePairingStep -> pairingInstructionStep.pairingStepDescription
            is VideoPairingStep -> pairingInstructionStep.description
        }
        return descRes
    }
}
