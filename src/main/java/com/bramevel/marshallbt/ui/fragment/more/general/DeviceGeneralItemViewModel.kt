/*
 * Collects more-menu items for subclasses in a set ordered by each item's translated name, then
 * publishes them as a list. addItem drops any item whose device subtype path appears in
 * excludedTypePaths. Items whose names translate to the same string compare as equal, so only the
 * first one is kept. Observers see the items only after publishItems is called.
 */
package com.bramevel.marshallbt.ui.fragment.more.general

import android.app.Application
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.model.device.DeviceSubType
import app.model.item.MoreItem
import java.util.Comparator
import java.util.TreeSet

abstract class DeviceGeneralItemViewModel(
    app: Application
) : GeneralViewModel(app) {
    // Items sorted by their translated names
    private val sortedItems = TreeSet<MoreItem>(Comparator.comparing<MoreItem, String> { item ->
        ViewTranslationBridge.translateViewKey(app.resources, item.name)
    })
    private val excludedTypePaths = "".split(",").map { it.trim() }

    protected fun addItem(item: MoreItem, deviceSubType: DeviceSubType) {
        if (!excludedTypePaths.contains(deviceSubType.getDeviceTypePath())) {
            sortedItems.add(item)
        }
    }

    protected fun publishItems() {
        mutableItems.postValue(sortedItems.toList())
    }

}
