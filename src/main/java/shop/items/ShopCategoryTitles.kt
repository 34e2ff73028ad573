/*
 * Gives each shop category its title string resource id, which SectionItem stores as its position.
 */
package shop.items

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.shop.ShopCategory

/**
 * An expression with no else branch, so every ShopCategory case must be listed; a new category
 * needs its title added here.
 */
fun titleResId(shopCategory: ShopCategory): Int = when (shopCategory) {
    ShopCategory.BLUETOOTH -> R.string.shop_category_bluetooth
    ShopCategory.IN_EAR -> R.string.shop_category_in_ear
    ShopCategory.ON_EAR -> R.string.shop_category_on_ear
    ShopCategory.OVER_EAR -> R.string.shop_category_over_ear
    ShopCategory.PARTY -> R.string.shop_category_party
    ShopCategory.PORTABLE -> R.string.shop_category_portable
    ShopCategory.TRUE_WIRELESS -> R.string.shop_category_true_wireless
    ShopCategory.TV_SOUND -> R.string.shop_category_tv_sound
    ShopCategory.VOICE -> R.string.shop_category_voice
}
