/*
 * A FeatureItem that also carries a list of option labels and a loading flag, and is marked
 * @Immutable for Compose. Every other field goes straight to the FeatureItem base. The secondary
 * constructor builds an item from an existing FeatureItem with new options and a new image, and
 * withOptions copies this item with a new option list.
 */
package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import androidx.compose.runtime.Immutable
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * The secondary constructor takes enabled from its own argument, which defaults to false, and not
 * from the source item; isLoading likewise comes from its argument.
 */
@Immutable
class OptionsFeatureItem(
    @StringRes labelRes: Int,
    description: UiText,
    feature: Feature,
    image: ImageSource,
    directions: NavDirections? = null,
    link: AppLink? = null,
    val options: List<UiText>,
    badge: Int? = null,
    itemType: AdditionalFeatureItemType? = null,
    secondaryDescription: UiText? = null,
    enabled: Boolean = false,
    visible: Boolean = true,
    val isLoading: Boolean = false,
) : FeatureItem(
    labelRes,
    description,
    feature,
    image,
    directions,
    link,
    badge,
    itemType,
    secondaryDescription,
    enabled,
    visible,
) {
    /** Copies [feature] with the given option values and image. */
    constructor(
        feature: FeatureItem,
        values: List<UiText>,
        image: ImageSource,
        isLoading: Boolean = false,
        enabled: Boolean = false,
    ) : this(
        feature.labelRes,
        feature.description,
        feature.feature,
        image,
        feature.directions,
        feature.link,
        values,
        feature.badge,
        feature.itemType,
        feature.secondaryDescription,
        enabled,
        feature.visible,
        isLoading,
    )

    /**
     * The copy keeps label, description, feature, image, directions and link; badge, itemType and
     * secondaryDescription revert to null, enabled and isLoading to false, and visible to true.
     */
    fun withOptions(options: List<UiText>): OptionsFeatureItem {
        return OptionsFeatureItem(
            labelRes = labelRes,
            description = description,
            feature = feature,
            image = image,
            directions = directions,
            link = link,
            options = options,
        )
    }
}
