package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator

/**
 * The image loads 250 ms after setupView and becomes visible 150 ms later, about 400 ms in total.
 */
private const val ENTER_ANIMATION_DELAY = 250L
private const val IMAGE_ANIMATION_DELAY = 150L

/**
 * Base class for the particular slides.
 */
abstract class OnboardingTabBaseFragment : BaseFragment() {

    abstract val headerId: Int
    abstract val descriptionId: Int
    abstract val imageResId: Int

    /**
     * Created without a Looper, so callbacks run on the thread that built the fragment.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding_base_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCustomToolBar()
        setupView()
    }

    override fun onDestroy() {
        // Pending image callbacks must go first, because requireView throws once the view is gone.
        // The drawer colour is then restored from the black set in setupCustomToolBar.
        handler.removeCallbacksAndMessages(null)
        context?.let {
            (activity as IToolbarConfigurator).setDrawerBackgroundColor(
                ContextCompat.getColor(it, R.color.colorPrimary)
            )
        }
        super.onDestroy()
    }

    /**
     * Skipped without a context. The host activity must implement IToolbarConfigurator, otherwise
     * the cast throws.
     */
    private fun setupCustomToolBar() {
        context?.let {
            setupToolbar(headerId, View.GONE, false)
            (activity as IToolbarConfigurator).setDrawerBackgroundColor(
                ContextCompat.getColor(it, R.color.black)
            )
        }
    }

    private fun setupView() {
        val text = requireView().findViewById<TextView>(R.id.onboardingSlideTitle)
        ViewTranslationBridge.setTextValue(text, ViewTranslationBridge.translateViewKey(this.resources, headerId))

        val descriptionText = requireView().findViewById<TextView>(R.id.onboardingSlideDescription)
        ViewTranslationBridge.setTextValue(descriptionText, ViewTranslationBridge.translateViewKey(this.resources, descriptionId))

        // The drawable is set before the image is made visible. Both steps wait on the delays
        // above.
        handler.postDelayed({
            requireView().findViewById<ImageView>(R.id.onboardingSlideImage)
                .setImageDrawable(context?.let { ContextCompat.getDrawable(it, imageResId) })

            handler.postDelayed({
                requireView().findViewById<ImageView>(R.id.onboardingSlideImage).visibility =
                    View.VISIBLE
            }, IMAGE_ANIMATION_DELAY)

        }, ENTER_ANIMATION_DELAY)

    }
}
