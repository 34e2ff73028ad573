/*
 * Sealed base for shop entries, each with its item type and position.
 */
package shop.items

import com.bramevel.marshallbt.model.shop.ShopItemType

sealed class ShopItem(
    val type: ShopItemType,
    val position: Int,
)
