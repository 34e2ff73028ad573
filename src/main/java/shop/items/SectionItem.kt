/*
 * A SECTION entry whose position holds its category's title string resource id, not an index.
 */
package shop.items

import com.bramevel.marshallbt.model.shop.ShopCategory
import com.bramevel.marshallbt.model.shop.ShopItemType

class SectionItem(shopCategory: ShopCategory) : ShopItem(
    type = ShopItemType.SECTION,
    position = titleResId(shopCategory)
)
