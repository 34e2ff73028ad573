/*
 * Sealed base for item types, so a when over MoreItem can be exhaustive.
 */
package app.model.item

import com.bramevel.marshallbt.model.more.GeneralItemType

sealed class MoreItem  {
    abstract val name: Int
    abstract val generalItemType: GeneralItemType
    abstract val caption: Int?
    abstract val description: (() -> String)?
}
