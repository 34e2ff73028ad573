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
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * The image loads 250 ms after setupView and becomes visible 150 ms later, about 400 ms in total.
 */
private const val ENTER_ANIMATION_DELAY = 250L
private const val IMAGE_ANIMATION_DELAY = 150L

/**
 * Base class for the particular slides: a page of an onboarding container (BaseOnboardingFragment),
 * drawn in the onboarding_slide layout as the containers' OnboardingFragment pages are. The
 * continue button stays hidden unless a page shows it.
 */
abstract class OnboardingTabBaseFragment : ToolbarFragment() {

    abstract fun getHeaderId(): Int
    abstract fun getDescriptionId(): Int
    abstract fun getImageResId(): Int

    /**
     * Created without a Looper, so callbacks run on the thread that built the fragment.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.onboarding_slide, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCustomToolBar()
        setupView()
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pending image callbacks must go first, because requireView throws once the view is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Skipped without a context. The toolbar takes the page's header, with no icon and no search;
     * the app's activity has no drawer whose colour the older toolbar set.
     */
    private fun setupCustomToolBar() {
        context?.let {
            setupToolbarWithTitleId(getHeaderId(), 0, false)
        }
    }

    private fun setupView() {
        val text = requireView().findViewById<TextView>(R.id.slide_title)
        ViewTranslationBridge.setTextValue(text, ViewTranslationBridge.translateViewKey(this.resources, getHeaderId()))

        val descriptionText = requireView().findViewById<TextView>(R.id.slide_description)
        ViewTranslationBridge.setTextValue(descriptionText, ViewTranslationBridge.translateViewKey(this.resources, getDescriptionId()))

        // A page shows its image: the slide's animation and continue button stay hidden.
        requireView().findViewById<View>(R.id.slide_animation).visibility = View.GONE
        requireView().findViewById<View>(R.id.continue_button_frame).visibility = View.GONE
        requireView().findViewById<View>(R.id.continue_button).visibility = View.GONE
        requireView().findViewById<View>(R.id.slide_image).visibility = View.INVISIBLE

        // The drawable is set before the image is made visible. Both steps wait on the delays
        // above.
        handler.postDelayed({
            requireView().findViewById<ImageView>(R.id.slide_image)
                .setImageDrawable(context?.let { ContextCompat.getDrawable(it, getImageResId()) })

            handler.postDelayed({
                requireView().findViewById<ImageView>(R.id.slide_image).visibility =
                    View.VISIBLE
            }, IMAGE_ANIMATION_DELAY)

        }, ENTER_ANIMATION_DELAY)

    }
}
