/*
 * Inflates a settings list layout and fills its RecyclerView from the view model's items.
 * viewModel must be set before onViewCreated, or nothing is observed. super.onViewCreated runs
 * first so the adapter exists before the first emission. The binding is cleared in onDestroyView
 * because the fragment can outlive its view.
 */
package com.bramevel.marshallbt.ui.fragment.more.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.databinding.MoreSettingsBinding
import itemdecoration.BaseItemDecoration

/**
 * A general fragment that only shows the view model's item list.
 */
open class BasicGeneralFragment : GeneralBaseFragment() {

    protected var binding: MoreSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MoreSettingsBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.items?.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            binding?.moreSettings?.adapter = adapter
            binding?.moreSettings?.addItemDecoration(BaseItemDecoration(requireContext()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


}
