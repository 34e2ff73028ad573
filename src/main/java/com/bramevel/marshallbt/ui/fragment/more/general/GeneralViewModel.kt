/*
 * Holds the item list of a "more" screen and turns item clicks into one-shot events. Subclasses
 * fill mutableItems, and observers read it through the read-only items, urlEvents and
 * navigationEvents views. A NavigationItem click posts its directions on navigationEvents. A
 * BrowserItem click first logs its optional event through the application's event manager, then
 * posts its URL on urlEvents.
 */
package com.bramevel.marshallbt.ui.fragment.more.general

import android.app.Application
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.utils.OneShot
import app.model.item.BrowserItem
import app.model.item.MoreItem
import app.model.item.NavigationItem

abstract class GeneralViewModel(app: Application) : ViewModel() {
    val repository = (app as BluetoothApplication).appComponent.appEventManager
    protected val mutableItems = MutableLiveData<List<MoreItem>>()
    protected val mutableUrlEvents = MutableLiveData<OneShot<Uri>>()
    protected val mutableNavigationEvents = MutableLiveData<OneShot<NavDirections>>()

    open val items: LiveData<List<MoreItem>>
        get() = mutableItems

    val urlEvents: LiveData<OneShot<Uri>>
        get() = mutableUrlEvents

    val navigationEvents: LiveData<OneShot<NavDirections>>
        get() = mutableNavigationEvents

    /**
     * Item types other than NavigationItem and BrowserItem fall through the when and change
     * nothing. setValue must be called on the main thread.
     */
    open fun onItemClicked(item: MoreItem) {
        when (item) {
            is NavigationItem -> mutableNavigationEvents.setValue(OneShot(item.navDirection))
            is BrowserItem -> {
                // Logging runs before the URL is published, so the event is recorded even if an
                // active observer reacts at once to setValue.
                applyItemTag(item)
                mutableUrlEvents.setValue(OneShot(item.url))
            }
        }
    }

    private fun applyItemTag(item: BrowserItem) {
        // BrowserItems with a null event log nothing.
        item.event?.let { repository.logEvent(it) }
    }
}
