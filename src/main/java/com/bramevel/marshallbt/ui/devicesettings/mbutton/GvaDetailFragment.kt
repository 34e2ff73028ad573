/*
 * Shows a detail screen inflated through data binding; its one wired control, gvaDetailButton,
 * leaves through performBackPressedOrFinish, and the binding is not kept after onCreateView.
 */
package com.bramevel.marshallbt.ui.devicesettings.mbutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentGvaDetailBinding
import com.bramevel.marshallbt.ui.BaseFragment

class GvaDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding: FragmentGvaDetailBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_gva_detail, container, false)

        binding.gvaDetailButton.setOnClickListener { performBackPressedOrFinish() }

        return binding.root
    }
}
