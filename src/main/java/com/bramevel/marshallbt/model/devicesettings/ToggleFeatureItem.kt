package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * A feature row with a switch; checked and defaultChecked may be null, so no state is assumed
 * until one is given.
 */
@Immutable
class ToggleFeatureItem(
    @param:LayoutRes itemType: Int,
    description: UiText,
    type: Feature,
    resource: ImageSource,
    @StringRes labelRes: Int? = null,
    badge: AdditionalFeatureItemType? = null,
    secondaryDescription: UiText? = null,
    directions: NavDirections? = null,
    link: AppLink? = null,
    enabled: Boolean = false,
    visible: Boolean = true,
    val checked: Boolean? = null,
    val onCheckedChange: ((Boolean) -> Unit)? = null,
    val defaultChecked: Boolean? = null,
) : FeatureItem(
    itemType, description, type, resource, directions, link, labelRes, badge, secondaryDescription,
    visible, enabled
) {
    /** Copies [item]; a non-null [enabled] replaces the item's own value. */
    constructor(
        item: FeatureItem,
        checked: Boolean? = null,
        enabled: Boolean? = null,
        defaultChecked: Boolean? = null,
        onCheckedChange: ((Boolean) -> Unit)? = null,
    ) : this(
        item.itemType, item.description, item.feature, item.image, item.labelRes, item.badge,
        item.secondaryDescription, item.directions, item.link,
        enabled ?: item.enabled, item.visible, checked, onCheckedChange, defaultChecked
    )

    /**
     * The copy drops link and defaultChecked, and resets enabled to false and visible to true;
     * only the listed fields carry over.
     */
    fun withChecked(checked: Boolean): ToggleFeatureItem {
        return ToggleFeatureItem(
            itemType = itemType,
            description = description,
            type = feature,
            resource = image,
            labelRes = labelRes,
            badge = badge,
            secondaryDescription = secondaryDescription,
            directions = directions,
            checked = checked,
            onCheckedChange = onCheckedChange
        )
    }
}
