/*
 * Hosts LanguagePickerComponent in a ComposeView, giving it the view model's languages, a starting
 * position and selectLanguage as the Apply callback. The toolbar title is set in onViewCreated.
 */
package com.bramevel.marshallbt.ui.fragment.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.compose.LanguagePickerComponent
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * App language screen (destination languagePickerFragment, from More): the supported languages with
 * the current one selected; Apply hands the chosen one to the view model.
 */
class LanguagePickerFragment : ToolbarFragment() {

    private val viewModel by viewModels<LanguageViewModel.Body>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LanguagePickerComponent(
                    supportedLanguages = viewModel.languages,
                    initialPosition = viewModel.selectedIndex.value ?: 0,
                    onApplyClicked = viewModel::selectLanguage,
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.settings_language, 0, false)
    }
}
