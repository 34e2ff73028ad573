/*
 * Creates the list adapter once the view exists and connects the view model's events to navigation
 * and to opening a web page. The adapter sends item clicks to viewModel.onItemClicked, and the
 * view model answers through navigationEvents or urlEvents. Each event is unwrapped with takeOnce
 * before use. viewModel must be assigned before onViewCreated. If it is null, clicks do nothing
 * and no events are observed.
 */
package com.bramevel.marshallbt.ui.fragment.more.general

import android.os.Bundle
import android.view.View
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.openWebPage
import menuadapter.GeneralAdapter

/**
 * Shared logic for the more-menu fragments: item clicks, navigation and URL events.
 * Subclasses overriding onViewCreated should always call super.
 */
abstract class GeneralBaseFragment : ToolbarFragment() {
    protected var viewModel: GeneralViewModel? = null
    protected var adapter: GeneralAdapter? = null


    override fun shouldApplyTopMargin(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = GeneralAdapter {
            viewModel?.onItemClicked(it)
        }
        viewModel?.navigationEvents?.observe(viewLifecycleOwner) { navEvent ->
            navEvent?.takeOnce()?.let { destination ->
                navigateSafely(destination)
            }
        }
        viewModel?.urlEvents?.observe(viewLifecycleOwner) { urlEvent ->
            urlEvent?.takeOnce()?.let { url ->
                openWebPage(url)
            }
        }
    }
}
