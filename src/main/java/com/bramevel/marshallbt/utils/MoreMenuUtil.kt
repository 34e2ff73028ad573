/*
 * Assembles the entries of the More screen: navigation items that carry generated directions to
 * in-app screens, and browser items that carry a URL and, for most, an event name. The
 * forChineseMarket build flag picks the URL resources and adds or drops entries, and nulls are
 * filtered out, so both builds return seven items in a fixed order.
 */
package com.bramevel.marshallbt.utils

import android.app.Application
import androidx.annotation.StringRes
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.MoreFragmentDirections
import app.model.item.BrowserItem
import app.model.item.MoreItem
import app.model.item.NavigationItem
import timber.log.Timber

object MoreMenuUtil {

    /**
     * Chooses the resource by build flag, then resolves it through ViewTranslationBridge with the
     * app's resources.
     */
    private fun localize(application: Application, @StringRes defaultResId: Int, @StringRes chineseResId: Int): String =
        ViewTranslationBridge.translateViewKey(
            application.resources,
            if (BuildConfig.forChineseMarket) chineseResId else defaultResId
        )

    /**
     * Gets a list of menu items to be shown in the More section.
     */
    fun getMenuItems(app: Application): List<MoreItem> {

        val howDoIConnect = MoreFragmentDirections.actionMoreFragmentToHelpFragment().run {
            NavigationItem(
                name = R.string.general_item_type_help,
                generalItemType = GeneralItemType.HELP,
                navDirection = this
            )
        }

        // Newsletter and share-data directions ask for a toolbar; the help and language directions
        // do not set it.
        val updates = MoreFragmentDirections.actionMoreFragmentToStayUpdatedFragment().setShowToolbar(true).run {
            NavigationItem(
                name = R.string.general_item_type_newsletter,
                generalItemType = GeneralItemType.NEWSLETTER,
                navDirection = this
            )
        }

        val shareData = MoreFragmentDirections.actionMoreFragmentToShareDataFragment().setShowToolbar(true).run {
            NavigationItem(
                name = R.string.share_data_title,
                generalItemType = GeneralItemType.ANALYTICS,
                navDirection = this
            )
        }

        val selectLanguage = MoreFragmentDirections.actionMoreFragmentToLanguagePickerFragment().run {
            NavigationItem(
                name = R.string.settings_language,
                description = {
                    ViewTranslationBridge.translateViewKey(app, R.string.locale).let {
                        // Runs inside the description lambda, so the locale string is read when
                        // the description is requested. The match is exact: a locale value of nl
                        // finds nothing, since Dutch is listed only as nl-NL.
                        val language = LanguageRegistry.findByLanguageCode(it)
                        if (language != null) {
                            // Joins the entry's two resolved strings with a slash.
                            ViewTranslationBridge.translateViewKey(app,
                                language.titleValue
                            ) + "/" + ViewTranslationBridge.translateViewKey(app, language.subtitleValue)
                        } else {
                            // An unknown locale only logs a warning and leaves the description
                            // empty.
                            Timber.w("Locale not found: $it")
                            ""
                        }
                    }
                },
                generalItemType = GeneralItemType.LANGUAGE_PICKER,
                navDirection = this
            )
        }

        // show this only for CHIN market
        val appRegisterNumber = if (!BuildConfig.forChineseMarket) null else
            ViewTranslationBridge.translateViewKey(app.resources, R.string.app_registration_number_url).run {
                // The only item with a caption and with no event name; built only for the Chinese
                // market.
                BrowserItem(
                    name = R.string.app_info_title,
                    url = this,
                    generalItemType = GeneralItemType.APP_REGISTRATION_NUMBER,
                    event = null,
                    caption = R.string.chn_app_info_label
                )
            }

        // Terms and open-source links take their URL from the market-specific resource, unlike the
        // about-us link.
        val termsAndConditions = localize(app, R.string.settings_tnc_url, R.string.chn_settings_tnc_url).run {
            BrowserItem(
                name = R.string.general_item_type_t_and_c,
                url = this,
                generalItemType = GeneralItemType.TERMS_AND_CONDITIONS,
                event = "more_tnc_open"
            )
        }

        val libraries = localize(app, R.string.settings_foss_url, R.string.chn_settings_foss_url).run {
            BrowserItem(
                name = R.string.general_item_type_foss,
                url = this,
                generalItemType = GeneralItemType.FREE_AND_OPEN_SOURCE_SOFTWARE,
                event = "more_foss_open"
            )
        }

        // Fixed URL with no market variant; the entry is dropped from the Chinese build.
        val aboutUs = if (BuildConfig.forChineseMarket) null else
            BrowserItem(
                name = R.string.general_item_type_about_us,
                url = "https://www.brand.example/about-company.html",
                generalItemType = GeneralItemType.ABOUT_US,
                event = "more_about_us_open"
            )

        // Exactly one of the registration-number and about-us entries is null in any build, so
        // filtering leaves seven items in this order.
        return listOf(
            howDoIConnect,
            updates,
            shareData,
            selectLanguage,
            appRegisterNumber,
            termsAndConditions,
            libraries,
            aboutUs
        ).filterNotNull()
    }
}
