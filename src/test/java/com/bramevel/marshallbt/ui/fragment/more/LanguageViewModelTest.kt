package com.bramevel.marshallbt.ui.fragment.more

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.bramevel.marshallbt.utils.LanguageRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** App language: the language picked in the list becomes the app's locale. */
@RunWith(RobolectricTestRunner::class)
class LanguageViewModelTest {

    @Test
    fun startsOnTheCurrentLanguageAndAppliesThePickedOne() {
        // The app's locales are applied through a running AppCompat activity, as in the app.
        Robolectric.buildActivity(AppCompatActivity::class.java).create()
        val viewModel = LanguageViewModel.Body(RuntimeEnvironment.getApplication())
        val english = LanguageRegistry.languages.indexOfFirst { "en" in it.languageCodesValue }
        assertEquals(english, viewModel.selectedIndex.value)

        val swedish = LanguageRegistry.languages.indexOfFirst { "sv" in it.languageCodesValue }
        viewModel.selectLanguage(swedish)

        assertEquals(swedish, viewModel.selectedIndex.value)
        assertEquals("sv", AppCompatDelegate.getApplicationLocales().toLanguageTags())
    }
}
