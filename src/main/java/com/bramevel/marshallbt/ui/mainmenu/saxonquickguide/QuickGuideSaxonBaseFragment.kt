/*
 * Shared base for the Saxon quick guide pages. It inflates one common layout for every subclass,
 * then wires the description scroll view to fade the gradient footer once the bottom is reached.
 * It also fills the image and the translated description from the two abstract ids that each
 * subclass returns. Nothing varies between pages except those two ids, so a new page only needs to
 * override getImageResId and getDescriptionId.
 */
package com.bramevel.marshallbt.ui.mainmenu.saxonquickguide

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.setup.BottomReachedIndicatingScrollView
import com.bramevel.marshallbt.utils.animateVisibilityChange

abstract class QuickGuideSaxonBaseFragment : BaseFragment() {

    private val handler = Handler()

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_quick_guide_saxon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScrollListener()
        // Both steps need the view returned by onCreateView, so they run only after
        // super.onViewCreated.
        setupView()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    // Hides the gradient footer once the description is scrolled to the bottom.
    private fun setScrollListener() {
        requireView().findViewById<BottomReachedIndicatingScrollView>(R.id.saxonQuickGuideDescriptionScroll)
            .setOnScrollListener(object :
            BottomReachedIndicatingScrollView.IOnScrollListener {
            override fun onScrollPositionChanged(isBottomReached: Boolean) {
                requireView().findViewById<View>(R.id.saxonQuickGuideGradientFooterView)
                    ?.animateVisibilityChange(if (isBottomReached) View.INVISIBLE else View.VISIBLE)
            }
        })
    }

    private fun setupView() {
        requireView().findViewById<ImageView>(R.id.saxonQuickGuideImage).setImageResource(getImageResId())
        // The description text goes through Sydalio using the id from getDescriptionId(). The
        // image is set directly from getImageResId().
        ViewTranslationBridge.setTextValue(
            requireView().findViewById<TextView>(R.id.saxonQuickGuideDescription),
            ViewTranslationBridge.translateViewKey(
                resources,
                getDescriptionId()
            )
        )
    }

    /**
     * Drawable resource id set on the saxonQuickGuideImage view.
     */
    abstract fun getImageResId(): Int
    /**
     * String resource id passed to ViewTranslationBridge.translateViewKey together with the
     * fragment's resources.
     */
    abstract fun getDescriptionId(): Int
}
