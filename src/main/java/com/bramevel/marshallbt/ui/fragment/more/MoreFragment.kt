/*
 * Shows the top-level more menu, made of a version label and a list of menu items backed by a
 * VersionViewModel. onCreate creates the view model and stores it in the inherited viewModel
 * field. As a result, GeneralBaseFragment.onViewCreated, which runs first through super, can wire
 * item clicks and events to it. The binding exists only between onCreateView and onDestroyView.
 */
package com.bramevel.marshallbt.ui.fragment.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentMoreBinding
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralBaseFragment
import com.bramevel.marshallbt.utils.copyTextToClipboard
import itemdecoration.BaseItemDecoration
import app.viewmodel2.MoreViewModelFactory

class MoreFragment : GeneralBaseFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        // Because the provider is scoped to this fragment, it returns the same instance across
        // configuration changes. The items posted in the view model's constructor are therefore
        // not rebuilt.
        val vm = ViewModelProvider(this, MoreViewModelFactory(application)).get(
            VersionViewModels.VersionViewModel::class.java
        )
        viewModel = vm
    }

    private var binding: FragmentMoreBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreBinding.inflate(inflater)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        val vm = viewModel
        // The type check narrows the inherited GeneralViewModel so that it can be assigned to the
        // layout's viewModel variable.
        if (vm is VersionViewModels.VersionViewModel) {
            binding?.viewModel = vm
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.global_toolbar_back, 8, searchEnabled = true)
        // This runs on every emission of the item list. adapter is non-null here because the super
        // call above created it.
        viewModel?.items?.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
            binding?.moreSettings?.adapter = adapter
            binding?.moreSettings?.addItemDecoration(BaseItemDecoration(requireContext()))
        }

        binding?.appVersion?.setOnClickListener {
            getAemManager()?.logEvent("more_version_number_clicked")
            binding?.appVersion?.copyTextToClipboard(requireContext())
        }
    }
}
