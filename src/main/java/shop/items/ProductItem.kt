package shop.items

import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.shop.ShopItemType
import com.bramevel.marshallbt.repository.image.ImageSource
import kotlinx.coroutines.flow.e_2

/**
 * Type is always PRODUCT; deviceType is optional and defaults to null.
 */
class ProductItem(
    position: Int,
    val image: e_2<ImageSource>,
    val url: String,
    val deviceType: EventDeviceType? = null,
) : ShopItem(
    type = ShopItemType.PRODUCT,
    position = position,
)
