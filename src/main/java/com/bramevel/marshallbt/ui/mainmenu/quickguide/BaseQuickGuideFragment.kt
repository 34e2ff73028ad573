package com.bramevel.marshallbt.ui.mainmenu.quickguide

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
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
 * Shows one quick guide page whose image and description resource ids are read from the fragment
 * arguments, so subclasses only have to supply argument bundles.
 */
open class BaseQuickGuideFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_quick_guide, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the layout keeps its default image and text, but the scroll listener
        // below is still attached.
        arguments?.let {
            with(requireView()) {
                val quickGuideImage = findViewById<ImageView>(R.id.quickGuideImage)
                // A missing key reads as 0 from Bundle.getInt, so callers must always put both
                // EXTRA_ ids.
                quickGuideImage.setImageResource(it.getInt(EXTRA_IMAGE_ID))
                val drawable = quickGuideImage.drawable
                // Only an AnimationDrawable needs an explicit start; any other drawable is shown
                // as it is.
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
                ViewTranslationBridge.setTextValue(
                    findViewById<TextView>(R.id.quickGuideDescription),
                    ViewTranslationBridge.translateViewKey(
                        this@BaseQuickGuideFragment.resources,
                        it.getInt(EXTRA_TEXT_ID)
                    )
                )
            }
        }
        setScrollListener()
    }

    private fun setScrollListener() {
        with(requireView()) {
            findViewById<BottomReachedIndicatingScrollView>(R.id.quickGuideDescriptionScroll)
                .setOnScrollListener(object :
                    BottomReachedIndicatingScrollView.IOnScrollListener {
                    // Hides the gradient footer once the description reaches the bottom, and shows
                    // it again as soon as it scrolls away.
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
     * Argument keys read in onViewCreated; the subclasses' companion bundles must use these same
     * keys.
     */
    companion object {
        const val EXTRA_TEXT_ID = "EXTRA_TEXT_ID"
        const val EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID"
    }
}
