/*
 * A PRODUCT shop entry holding an image stream, a link URL and an optional event device type.
 */
package shop.items

import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.shop.ShopItemType
import com.bramevel.marshallbt.repository.image.ImageSource
import kotlinx.coroutines.flow.Flow

/**
 * The position goes straight to ShopItem and is not kept here.
 */
class ProductItem(
    position: Int,
    val image: Flow<ImageSource>,
    val url: String,
    val deviceType: EventDeviceType? = null,
) : ShopItem(
    type = ShopItemType.PRODUCT,
    position = position,
)
