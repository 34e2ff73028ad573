/*
 * Second Saxon quick guide page, showing the touch control drawable with the touch control text.
 */
package com.bramevel.marshallbt.ui.mainmenu.saxonquickguide

import com.bramevel.marshallbt.R

class QuickGuideSaxonFragment2 : QuickGuideSaxonBaseFragment() {
    override fun getImageResId(): Int = R.drawable.saxon_quickguide_touch_control
    override fun getDescriptionId(): Int = R.string.quick_guide_touch_control_text
}
