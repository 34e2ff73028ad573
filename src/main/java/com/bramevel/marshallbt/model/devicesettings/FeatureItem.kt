package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.BooleanFlags
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource

/**
 * Represents a single feature item inside the list of available features
 *
 * @property labelRes label of the feature
 * @property description description of the feature
 * @property feature corresponding enum feature of the feature
 * @property image image of the feature
 * @property directions navigation directions, how to get to corresponding detailed screen of the feature
 * @property link An optional link
 * @property badge An optional badge to be displayed
 * @property secondaryDescription optional secondary description
 * @property available determines if the feature is available
 */
open class FeatureItem(
    @StringRes val labelRes: Int,
    val description: UiText,
    val feature: Feature,
    val image: ImageSource,
    val directions: NavDirections? = null,
    val link: AppLink? = null,
    val badge: Int? = null,
    val itemType: AdditionalFeatureItemType? = null,
    val secondaryDescription: UiText? = null,
    available: Boolean = true,
    visible: Boolean = false
) : BooleanFlags(visible, available)
