/*
 * Exposes the list of supported languages and the selected one to a language picker, and applies a
 * pick as the app locale. Body finds the current language once, at construction, and publishes its
 * index through selectedIndex. selectLanguage updates the same LiveData, then passes that
 * language's first code as a tag to AppCompatDelegate.setApplicationLocales.
 */
package com.bramevel.marshallbt.ui.fragment.more

import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.Sydalio
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.utils.LanguageRegistry
import com.bramevel.marshallbt.utils.SupportedLanguage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

interface LanguageViewModel {
    interface LanguageListSource {
        val languages: List<SupportedLanguage>;
        val selectedIndex: LiveData<Int>
    }

    interface LanguageSelectListener {
        fun selectLanguage(index: Int)
    }

    @HiltViewModel
    class Body @Inject constructor(private val app: Application) : AndroidViewModel(app),
        LanguageListSource, LanguageSelectListener {
        override val languages: List<SupportedLanguage> = LanguageRegistry.languages
        private val selectedIndexData = MutableLiveData<Int>()
        override val selectedIndex: LiveData<Int>
            get() = selectedIndexData

        /**
         * Select current language
         */
        init {
            selectCurrentLanguage()
        }

        /**
         * Compares the value of R.string.fp_language, as resolved for the app's current resources,
         * against each language's code list. For example, if that value is listed by the third
         * entry, index 2 is published.
         */
        private fun selectCurrentLanguage() {
            val currentLangIndex = languages.indexOfFirst {
                it.languageCodesValue.contains(
                    ViewTranslationBridge.translateViewKey(app, R.string.fp_language)
                )
            }
            // When nothing matches, the code falls back to index 0, so selectedIndex always holds
            // a value once construction finishes.
            if (currentLangIndex != -1) {
                selectedIndexData.setValue(currentLangIndex)
            } else {
                selectedIndexData.setValue(0)
            }
        }

        /**
         * setValue must run on the main thread. An index outside languages throws, and first()
         * throws if that language lists no codes.
         */
        override fun selectLanguage(index: Int) {
            selectedIndexData.setValue(index)
            val selectedLang = languages[index]
            val tag = selectedLang.languageCodesValue.first()
            // On API 33 and above only the AppCompat locale call runs; below that, Sydalio is
            // also given the tag.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                val languageWasSet = Sydalio.hasTranslation(tag)
                Timber.d("Sydalio set language to $tag: $languageWasSet")
            }
            val appLocale = LocaleListCompat.forLanguageTags(tag)
            AppCompatDelegate.setApplicationLocales(appLocale)
        }


    }
}
