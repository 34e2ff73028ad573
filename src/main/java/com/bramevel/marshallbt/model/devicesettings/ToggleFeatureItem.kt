/*
 * A FeatureItem for a switch row that adds a checked state, a defaultChecked value, a change
 * callback and a loading flag, and is marked @Immutable for Compose. The secondary constructor
 * turns any existing FeatureItem into a toggle. withChecked returns a new item that differs only
 * in checked, so a state change produces a new item instead of mutating this one.
 */
package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * checked and defaultChecked are nullable, so an item can carry no state at all. The secondary
 * constructor copies image from the source item and leaves isLoading at false. With a source whose
 * enabled is true, passing enabled = null keeps the item enabled, while enabled = false disables
 * it.
 */
@Immutable
class ToggleFeatureItem(
    @StringRes labelRes: Int,
    description: UiText,
    feature: Feature,
    image: ImageSource,
    badge: Int? = null,
    itemType: AdditionalFeatureItemType? = null,
    secondaryDescription: UiText? = null,
    directions: NavDirections? = null,
    link: AppLink? = null,
    enabled: Boolean = false,
    visible: Boolean = true,
    val checked: Boolean? = null,
    val onCheckedChange: ((Boolean) -> Unit)? = null,
    val defaultChecked: Boolean? = null,
    val isLoading: Boolean = false,
) : FeatureItem(
    labelRes, description, feature, image, directions, link, badge, itemType, secondaryDescription,
    enabled, visible
) {
    /** Copies [feature]; a non-null [enabled] replaces the item's own value. */
    constructor(
        feature: FeatureItem,
        checked: Boolean? = null,
        enabled: Boolean? = null,
        defaultChecked: Boolean? = null,
        onCheckedChange: ((Boolean) -> Unit)? = null,
    ) : this(
        feature.labelRes, feature.description, feature.feature, feature.image, feature.badge, feature.itemType,
        feature.secondaryDescription, feature.directions, feature.link,
        enabled ?: feature.enabled, feature.visible, checked, onCheckedChange, defaultChecked
    )

    /**
     * The copy keeps every field of this item and replaces only checked.
     */
    fun withChecked(checked: Boolean): ToggleFeatureItem {
        // Named arguments keep this copy correct even though the primary constructor lists its
        // parameters in a different order from the FeatureItem base call.
        return ToggleFeatureItem(
            labelRes = labelRes,
            description = description,
            feature = feature,
            image = image,
            badge = badge,
            itemType = itemType,
            secondaryDescription = secondaryDescription,
            directions = directions,
            link = link,
            enabled = enabled,
            visible = visible,
            checked = checked,
            onCheckedChange = onCheckedChange,
            defaultChecked = defaultChecked,
            isLoading = isLoading
        )
    }
}
