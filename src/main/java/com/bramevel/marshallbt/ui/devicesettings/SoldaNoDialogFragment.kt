/*
 * Shows a bottom sheet dialog whose content is inflated from its view binding and styled with a
 * dedicated bottom sheet theme.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentSoldaNoDialogBinding

const val DIALOG_TAG = "room_placement_tag"

class SoldaNoDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSoldaNoDialogBinding.inflate(inflater).root

    /**
     * Returning this style from getTheme makes the dialog use it in place of the default dialog
     * theme.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme

}
