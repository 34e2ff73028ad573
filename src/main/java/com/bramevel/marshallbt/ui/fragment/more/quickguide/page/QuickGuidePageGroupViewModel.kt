package com.bramevel.marshallbt.ui.fragment.more.quickguide.page

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuidePageData
import app.model.item.MoreItem
import app.model.item.NavigationItem

/**
 * The list is built from pages only when getItems is called, not during construction.
 */
abstract class QuickGuidePageGroupViewModel(application: Application) :
    GeneralViewModel(application) {

    override fun getItems(): LiveData<List<MoreItem>> {
        // The list is built only when `_items.isInitialized()` is false. It holds one NavigationItem per page,
        // in the order of pages.
        if (!_items.isInitialized()) {
            _items.postValue(pages.map { page ->
                NavigationItem(
                    name = page.labelResId,
                    generalItemType = page.itemType,
                    navDirection = directionsFor(page)
                )
            })
        }
        return _items
    }

    protected abstract fun directionsFor(page: QuickGuidePageData): NavDirections
    /**
     * pages is read in getItems, not during construction, so a subclass's override is already
     * initialised when it is used.
     */
    protected abstract val pages: List<QuickGuidePageData>
}
