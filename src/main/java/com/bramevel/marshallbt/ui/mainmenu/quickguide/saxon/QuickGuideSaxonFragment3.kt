/*
 * Fills the shared Saxon quick guide layout with the audio adjustments drawable and the charging
 * case description.
 */
package com.bramevel.marshallbt.ui.mainmenu.quickguide.saxon

import com.bramevel.marshallbt.R

class QuickGuideSaxonFragment3 : QuickGuideSaxonBaseFragment() {
    override fun getImageResId(): Int = R.drawable.saxon_quickguide_audio_adjustments

    override fun getDescriptionId(): Int = R.string.quick_guide_charging_case_text
}
