/*
 * Exposes a fixed list of eight language labels and a channel for view-flow changes to a
 * prompts-language screen, behind separate input and output interfaces that one AndroidViewModel
 * implements. The labels are looked up through ViewTranslationBridge against the application
 * resources once, when the view model is built.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController

interface PromptsLanguageViewModel {
    interface Inputs {
        fun onUpdateLanguageButtonClicked(view: View)
    }

    interface Outputs {
        /**
         * Only this channel is declared for view changes, so a screen that wants to move to
         * another view would observe it for a ViewType.
         */
        val notifyViewChanged : MutableLiveData<ViewFlowController.ViewType>
        val languageList: ArrayList<String>
    }

    class Body(app: Application, deviceId: String) : AndroidViewModel(app), Inputs, Outputs {
        /**
         * Entries are in a fixed order: English, Spanish, Italian, French, German, Russian,
         * Chinese, Japanese. A view that indexes this list relies on that position, because no
         * language code is stored next to a label.
         */
        override val languageList: ArrayList<String> = arrayListOf (
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_english),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_spanish),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_italian),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_french),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_german),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_russian),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_chinese),
            ViewTranslationBridge.translateViewKey(app.resources, R.string.prompts_update_language_japanese)
        )

        /**
         * Starts with no value, so observers receive nothing until a ViewType is posted.
         */
        override val notifyViewChanged: MutableLiveData<ViewFlowController.ViewType> = MutableLiveData()

        override fun onUpdateLanguageButtonClicked(view: View) {

        }
    }
}
