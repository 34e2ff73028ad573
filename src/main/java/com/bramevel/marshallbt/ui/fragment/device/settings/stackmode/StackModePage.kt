package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.StackModeSpeakersBinding

/**
 * Shows two texts, one for the main speaker and one for the additional speaker, as chosen by
 * StackModePagerAdapter for each position.
 */
class StackModePage(
    mainSpeakerDescription : String = "",
    additionalSpeakerDescription : String = ""
) : Fragment(){

    init {
        // Kept in the arguments: the fragment manager restores a saved page through the no-argument
        // constructor and hands it these arguments again, so it shows the same texts.
        arguments = bundleOf(
            "mainSpeakerDescription" to mainSpeakerDescription,
            "additionalSpeakerDescription" to additionalSpeakerDescription
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = StackModeSpeakersBinding.inflate(inflater)
        ViewTranslationBridge.setTextValue(binding.mainSpeakerText, requireArguments().getString("mainSpeakerDescription"))
        ViewTranslationBridge.setTextValue(binding.additionalSpeakerText, requireArguments().getString("additionalSpeakerDescription"))
        return binding.root
    }
}
