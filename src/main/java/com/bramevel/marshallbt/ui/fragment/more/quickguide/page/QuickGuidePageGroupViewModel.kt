package com.bramevel.marshallbt.ui.fragment.more.quickguide.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuidePageData
import app.model.item.MoreItem
import app.model.item.NavigationItem

/**
 * The list is built from pages only when items is read, not during construction.
 */
abstract class QuickGuidePageGroupViewModel(application: Application) :
    GeneralViewModel(application) {

    override val items: LiveData<List<MoreItem>> get() {
        // The list is built only when `mutableItems.isInitialized` is false. It holds one NavigationItem per page,
        // in the order of pages.
        if (!mutableItems.isInitialized) {
            mutableItems.postValue(pages.map { page ->
                NavigationItem(
                    name = page.labelResId,
                    generalItemType = page.itemType,
                    navDirection = directionsFor(page)
                )
            })
        }
        return mutableItems
    }

    protected abstract fun directionsFor(page: QuickGuidePageData): NavDirections
    /**
     * pages is read in items, not during construction, so a subclass's override is already
     * initialised when it is used.
     */
    protected abstract val pages: List<QuickGuidePageData>
}
