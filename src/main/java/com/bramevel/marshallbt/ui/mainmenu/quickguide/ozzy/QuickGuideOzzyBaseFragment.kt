/*
 * Makes the gradient footer of Ozzy quick guide pages disappear when the description scroll view
 * reaches its bottom. Nothing is inflated here, so each subclass's layout must hold both of the
 * ids looked up.
 */
package com.bramevel.marshallbt.ui.mainmenu.quickguide.ozzy

import android.os.Bundle
import android.view.View
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.setup.BottomReachedIndicatingScrollView
import com.bramevel.marshallbt.utils.animateVisibilityChange

/**
 * Base for Ozzy quick guide pages; hides the gradient footer once the description
 * has been scrolled to the bottom
 */
abstract class QuickGuideOzzyBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called only after super.onViewCreated, so requireView returns the view the subclass
        // inflated.
        setScrollListener()
    }

    private fun setScrollListener() {
        with(requireView()) {
            findViewById<BottomReachedIndicatingScrollView>(R.id.ozzyQuickGuideDescriptionScroll)
                .setOnScrollListener(object :
                    BottomReachedIndicatingScrollView.IOnScrollListener {
                    override fun onScrollPositionChanged(isBottomReached: Boolean) {
                        // The footer is looked up on every callback, and the safe call skips it
                        // when the layout lacks that id.
                        requireView().findViewById<View>(R.id.ozzyQuickGuideGradientFooterView)
                            ?.animateVisibilityChange(
                                if (isBottomReached) View.INVISIBLE else View.VISIBLE
                            )
                    }
                })
        }
    }
}
