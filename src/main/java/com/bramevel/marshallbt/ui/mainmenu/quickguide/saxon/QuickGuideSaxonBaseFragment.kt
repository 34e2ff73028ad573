/*
 * Builds a quick guide page from fragment_quick_guide and fills its image and translated
 * description from the two ids a subclass returns. Once the view exists, onViewCreated first wires
 * the scroll listener that toggles the gradient footer, then fills the content. A Handler held by
 * each fragment is cleared in onDestroy.
 */
package com.bramevel.marshallbt.ui.mainmenu.quickguide.saxon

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

/**
 * Base for Saxon quick guide pages showing the image and description
 * provided by the subclass
 */

abstract class QuickGuideSaxonBaseFragment : BaseFragment() {

    /**
     * Handler() binds to the looper of the thread that constructs the fragment, normally the main
     * thread.
     */
    private val handler = Handler()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quick_guide, container, false)


    /**
     * The drawable id is set directly on quickGuideImage, while the string id from
     * getDescriptionId is passed to translateViewKey rather than set as text.
     */
    abstract fun getImageResId(): Int
    abstract fun getDescriptionId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setScrollListener()
        setupView()
    }

    override fun onDestroy() {
        // cleanup any pending posts to handler
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun setScrollListener() {
        with(requireView()) {
            findViewById<BottomReachedIndicatingScrollView>(R.id.quickGuideDescriptionScroll)
                .setOnScrollListener(object :
                    BottomReachedIndicatingScrollView.IOnScrollListener {
                    // INVISIBLE rather than GONE keeps the footer's space in the layout when the
                    // bottom is reached.
                    override fun onScrollPositionChanged(isBottomReached: Boolean) {
                        requireView().findViewById<View>(R.id.quickGuideGradientFooterView)
                            ?.animateVisibilityChange(
                                if (isBottomReached) View.INVISIBLE else View.VISIBLE
                            )
                    }
                })
        }
    }

    /**
     * Called after the scroll listener is set, and both lookups rely on fragment_quick_guide
     * containing quickGuideImage and quickGuideDescription.
     */
    private fun setupView() {
        with(requireView()) {
            findViewById<ImageView>(R.id.quickGuideImage).setImageResource(getImageResId())
            // The description is resolved through Sydalio from the subclass's string id.
            ViewTranslationBridge.setTextValue(
                findViewById<TextView>(R.id.quickGuideDescription),
                ViewTranslationBridge.translateViewKey(
                    this@QuickGuideSaxonBaseFragment.resources,
                    getDescriptionId()
                )
            )
        }
    }
}
