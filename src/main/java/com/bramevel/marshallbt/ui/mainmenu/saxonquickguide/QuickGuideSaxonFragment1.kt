/*
 * First Saxon quick guide page, showing the Bluetooth pairing drawable with the getting started
 * text.
 */
package com.bramevel.marshallbt.ui.mainmenu.saxonquickguide

import com.bramevel.marshallbt.R

class QuickGuideSaxonFragment1 : QuickGuideSaxonBaseFragment() {
    override fun getImageResId(): Int = R.drawable.saxon_quickguide_bluetooth_pairing
    override fun getDescriptionId(): Int = R.string.quick_guide_getting_started_text
}
