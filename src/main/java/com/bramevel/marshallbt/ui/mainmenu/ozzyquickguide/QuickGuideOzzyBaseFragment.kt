/*
 * Base for the Ozzy quick guide pages. After the view is created, it attaches a listener to the
 * description scroll view, and that listener fades the gradient footer in or out as the bottom is
 * reached or left. Each subclass's layout must contain both of these view ids.
 */
package com.bramevel.marshallbt.ui.mainmenu.ozzyquickguide

import android.os.Bundle
import android.view.View
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.setup.BottomReachedIndicatingScrollView
import com.bramevel.marshallbt.utils.animateVisibilityChange

abstract class QuickGuideOzzyBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so requireView() returns the created view. If the scroll view id
        // is absent, the non-null setOnScrollListener call throws.
        setScrollListener()
    }

    // Hides the gradient footer once the description is scrolled to the bottom.
    private fun setScrollListener() {
        requireView().findViewById<BottomReachedIndicatingScrollView>(R.id.ozzyQuickGuideDescriptionScroll)
            .setOnScrollListener(object :
            BottomReachedIndicatingScrollView.IOnScrollListener {
            override fun onScrollPositionChanged(isBottomReached: Boolean) {
                // The footer is looked up again on every scroll event. The ?. means a layout
                // without the footer only skips the animation.
                requireView().findViewById<View>(R.id.ozzyQuickGuideGradientFooterView)
                    ?.animateVisibilityChange(if (isBottomReached) View.INVISIBLE else View.VISIBLE)
            }
        })
    }
}
