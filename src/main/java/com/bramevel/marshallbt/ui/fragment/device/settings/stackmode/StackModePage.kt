package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.StackModeSpeakersBinding

/**
 * Shows two texts, one for the main speaker and one for the additional speaker, as chosen by
 * StackModePagerAdapter for each position.
 */
class StackModePage(
    private val mainSpeakerDescription : String,
    private val additionalSpeakerDescription : String
) : Fragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = StackModeSpeakersBinding.inflate(inflater)
        ViewTranslationBridge.setTextValue(binding.mainSpeakerText, mainSpeakerDescription)
        ViewTranslationBridge.setTextValue(binding.additionalSpeakerText, additionalSpeakerDescription)
        return binding.root
    }
}
