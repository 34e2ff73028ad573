/*
 * A MoreItem that pairs the shared label, type, caption and description fields with NavDirections
 * for moving to another destination.
 */
package app.model.item

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.more.GeneralItemType

data class NavigationItem(
    @StringRes
    override val name: Int,

    override val generalItemType: GeneralItemType,

    val navDirection: NavDirections,

    override val caption: Int? = null,

    override val description: (() -> String)? = null

) : MoreItem()
