package com.bramevel.marshallbt.ui.fragment.more.quickguide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.databinding.QuickGuideDetailsBinding
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView
import com.bramevel.marshallbt.utils.animateVisibilityChange
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * Shows one quick guide page whose toolbar title, image and description are read from the fragment
 * arguments, so subclasses only have to supply argument bundles.
 */
open class BaseQuickGuideFragment : ToolbarFragment() {

    private val viewModel: BaseQuickGuideViewModel by viewModels()

    private var binding: QuickGuideDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = QuickGuideDetailsBinding.inflate(inflater, container, false).also { binding = it }.root


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the layout keeps its default image and text, but the scroll listener
        // below is still attached.
        arguments?.let {
            val binding = binding ?: return@let
            setupToolbarWithTitleId(it.getInt(EXTRA_TOOLBAR_RES), 0, true)
            // The image comes from the repository (a bundled drawable or the remote image); an
            // AnimationDrawable is started by loadImage once it is shown.
            it.getParcelable<ImageResource>(EXTRA_IMAGE)?.let { image ->
                viewModel.loadImage(image).observe(viewLifecycleOwner) { source ->
                    binding.image.loadImage(source)
                }
            }
            // A missing key reads as 0 from Bundle.getInt, so callers must always put the text id.
            ViewTranslationBridge.setTextValue(
                binding.description,
                ViewTranslationBridge.translateViewKey(
                    this@BaseQuickGuideFragment.resources,
                    it.getInt(EXTRA_TEXT_ID)
                )
            )
        }
        setScrollListener()
    }

    private fun setScrollListener() {
        binding?.run {
            descriptionScroll
                .setOnScrollListener(object :
                    BottomReachedIndicatingScrollView.OnBottomReachedListener {
                    // Hides the gradient footer once the description reaches the bottom, and shows
                    // it again as soon as it scrolls away.
                    override fun onBottomReached(isBottomReached: Boolean) {
                        animateVisibilityChange(
                            gradientFooterView,
                            if (isBottomReached) View.INVISIBLE else View.VISIBLE
                        )
                    }
                })
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Argument keys read in onViewCreated (the graph's arguments of the quick-guide pages); the
     * subclasses' companion bundles must use these same keys.
     */
    companion object {
        const val EXTRA_TOOLBAR_RES = "toolbarRes"
        const val EXTRA_IMAGE = "EXTRA_IMAGE"
        const val EXTRA_TEXT_ID = "EXTRA_TEXT_ID"
        const val EXTRA_IMAGE_ID = "EXTRA_IMAGE_ID"
    }
}
