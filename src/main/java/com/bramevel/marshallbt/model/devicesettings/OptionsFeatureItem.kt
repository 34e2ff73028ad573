package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * A feature row whose value is chosen from the given list of options.
 */
@Immutable
class OptionsFeatureItem(
    @param:LayoutRes itemType: Int,
    description: UiText,
    type: Feature,
    resource: ImageSource,
    directions: NavDirections? = null,
    link: AppLink? = null,
    val options: List<UiText>,
    @param:StringRes labelRes: Int? = null,
    badge: AdditionalFeatureItemType? = null,
    secondaryDescription: UiText? = null,
    enabled: Boolean = false,
    visible: Boolean = true,
) : FeatureItem(
    itemType,
    description,
    type,
    resource,
    directions,
    link,
    labelRes,
    badge,
    secondaryDescription,
    visible,
    enabled,
) {
    /** Copies [item] with the given options and image. */
    constructor(
        item: FeatureItem,
        options: List<UiText>,
        resource: ImageSource,
        enabled: Boolean = false,
    ) : this(
        item.itemType,
        item.description,
        item.feature,
        resource,
        item.directions,
        item.link,
        options,
        item.labelRes,
        item.badge,
        item.secondaryDescription,
        enabled,
        item.visible,
    )

    /**
     * The copy keeps no badge or secondary description, and resets enabled to false and visible to
     * true, whatever this item had.
     */
    fun withOptions(options: List<UiText>): OptionsFeatureItem {
        return OptionsFeatureItem(
            itemType = itemType,
            description = description,
            type = feature,
            resource = image,
            directions = directions,
            link = link,
            options = options,
            labelRes = labelRes
        )
    }
}
