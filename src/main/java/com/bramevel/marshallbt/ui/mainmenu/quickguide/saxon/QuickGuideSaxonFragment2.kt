/*
 * Fills the shared Saxon quick guide layout with the touch control image and its matching
 * description.
 */
package com.bramevel.marshallbt.ui.mainmenu.quickguide.saxon

import com.bramevel.marshallbt.R

class QuickGuideSaxonFragment2 : QuickGuideSaxonBaseFragment() {
    override fun getImageResId(): Int = R.drawable.saxon_quickguide_touch_control

    override fun getDescriptionId(): Int = R.string.quick_guide_touch_control_text
}
