/*
 * Base for a single quick guide page screen. A subclass supplies its view model through
 * createViewModel, which onCreate stores in the inherited viewModel. It supplies its title through
 * getTitleResId, which onViewCreated passes to the toolbar setup with search enabled.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.page

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel

abstract class QuickGuidePageFragment<VM : GeneralViewModel> : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // createViewModel runs in onCreate, before any view exists, so implementations must not touch
        // views.
        viewModel = createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = getTitleResId(),
            0,
            searchEnabled = true
        )
    }

    protected abstract fun createViewModel(): VM

    @StringRes
    protected abstract fun getTitleResId(): Int
}
