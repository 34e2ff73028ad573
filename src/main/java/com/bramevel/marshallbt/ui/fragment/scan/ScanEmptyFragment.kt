/*
 * Shows an animated "scanning" title while a scan runs and moves to the failure screen when the
 * scan ends. `onViewCreated` starts the scanner, marks the scan start on the view model, and
 * observes `scanFinishedEvent`. The ellipsis animator is created there and is paused in `onPause`
 * and restarted in `onResume`. The lateinit binding must exist before `applyTopInset` or any view
 * access.
 */
package com.bramevel.marshallbt.ui.fragment.scan

import android.animation.Animator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.DeviceScanEmptyBinding
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.utils.animateEllipsis
import navigation.ToolbarNavigationListener

class ScanEmptyFragment : ScanBaseFragment() {

    private var animator: Animator? = null

    private lateinit var binding: DeviceScanEmptyBinding

    /**
     * Offsets the title below the top inset; e.g. an inset of 24 px plus a margin dimension of 16
     * px gives a top margin of 40 px. `insetBottom` is not used.
     */
    override fun applyTopInset(insetTop: Int, insetBottom: Int) {
        (binding.deviceScanEmptyTitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            insetTop + resources.getDimension(com.bramevel.marshallbt.R.dimen.v1_1_margin_large).toInt()
    }

    override fun onMissingPermission(type: MissingPermissionType) {
        navigate(ScanFragmentDirections.toPermissionDenied(type))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceScanEmptyBinding.inflate(inflater).also { v ->
            v.lifecycleOwner = viewLifecycleOwner
            v.deviceNotFound.run {
                paint.isUnderlineText = true
                setOnClickListener { onLinkClick() }
            }
        }
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        animator?.apply {
            if (isRunning) pause()
        }
    }

    override fun onResume() {
        super.onResume()
        animator?.apply {
            // Only an animator paused by `onPause` is affected, and it is restarted with `start`.
            if (isPaused) start()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScanner()
        // Called after `setupScanner` so the start mark follows the scanner being prepared.
        viewModel.markScanStart()
        setupToolbar(
            "",
            0,
            true,
            R.drawable.ic_header_remove_button,
            ToolbarNavigationListener { navigateBack() }
        )

        // Observe retry events
        viewModel.scanFinishedEvent.observe(viewLifecycleOwner, {
            it.takeOnce()?.let {
                // The result of `navigate` toward the scan-failed screen is handed to
                // `onScanFoundResult`, and `takeOnce` keeps this from repeating for a consumed
                // event.
                viewModel.onScanFoundResult(navigate(ScanDirectionsFacade.toScanFailed()))
            }
        })

        // Animate ellipsis at the end of title
        binding.deviceScanEmptyTitle.run {
            // Uses the title's current text as the base that the ellipsis is animated after.
            animator = animateEllipsis(requireContext(), this, this.text.toString())
            animator?.start()
        }
    }
}
