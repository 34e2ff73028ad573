/*
 * A MoreItem that holds a Uri and an optional event string next to the shared label, type, caption
 * and description fields.
 */
package app.model.item

import android.net.Uri
import androidx.annotation.StringRes
import com.bramevel.marshallbt.model.more.GeneralItemType

data class BrowserItem(
    @StringRes
    override val name: Int,

    override val generalItemType: GeneralItemType,

    val url: Uri,

    val event: String?,

    override val caption: Int? = null,

    override val description: (() -> String)? = null

) : MoreItem() {

    /**
     * Takes the address as text and parses it with Uri.parse; description stays null in this form.
     */
    constructor(
        name: Int,
        generalItemType: GeneralItemType,
        url: String,
        event: String? = null,
        caption: Int? = null
    ) : this(name, generalItemType, Uri.parse(url), event, caption)
}
