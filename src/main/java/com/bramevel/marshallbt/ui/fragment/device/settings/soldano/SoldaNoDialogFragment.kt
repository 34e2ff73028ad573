/*
 * Shows a bottom sheet dialog in the half-modal theme whose whole content is the root of an
 * inflated SimpleLayoutBinding, with no state or logic of its own.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SimpleLayoutBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment

class SoldaNoDialogFragment : BaseBottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.HalfModalBottomSheetDialog

    /**
     * Inflates without a parent or attaching, so the dialog puts the returned root into its own
     * container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = SimpleLayoutBinding.inflate(inflater).root
}
