/*
 * Runs a Bluetooth pairing screen in one of two modes, chosen once in onViewCreated. If
 * simplePairingViewModel reports simple pairing as supported, the screen is a swipeable pager of
 * step pages. Otherwise it is a list of three or four numbered text steps filled from
 * pairingViewModel. Both modes share one binding, and the layout methods switch its view groups on
 * and off. LiveData from pairingViewModel decides the outcome: a DONE or ERROR state swaps the
 * layout, a home-screen view flow pops the back stack, and a recent-device value starts
 * navigation.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bramevel.marshallbt.databinding.PairingBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingFragment
import com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingRemoteFragment
import com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingVideoFragment
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import com.bramevel.marshallbt.utils.extensions.openBluetoothSettings
import com.bramevel.marshallbt.utils.hide
import com.bramevel.marshallbt.utils.show
import unnamed.PairingTextBinder

class PairingFragment : ToolbarFragment(), PairingBindingListener {
    private lateinit var binding: PairingBinding
    /**
     * Does the text binding for bindFragment, which this class exposes through
     * PairingBindingListener.
     */
    private val bindingHelper: PairingTextBinder = PairingTextBinder()
    private val navArgs: PairingFragmentArgs by navArgs()
    private val pairingViewModel: PairingViewModel.Body by viewModels()
    private val simplePairingViewModel: SimplePairingViewModel.Body by viewModels()

    /**
     * Kept as a field so one instance is registered on the pager. It reports each selected
     * position to simplePairingViewModel, so the index also follows swipes, not only next() and
     * previous().
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            simplePairingViewModel.onPageChanged(position)
        }
    }

    /**
     * Called from showDoneLayout before the done texts and groups are applied.
     */
    override fun bindFragment(binding: PairingBinding) {
        bindingHelper.bindFragment(binding)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting body lets the layout's binding expressions read pairingViewModel. Setting
        // lifecycleOwner to the view lifecycle lets bound LiveData update only while the view
        // exists.
        binding = PairingBinding.inflate(inflater, container, false).apply {
            body = pairingViewModel
            lifecycleOwner = viewLifecycleOwner
        }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Created enabled,
        // it takes every back press while the view is alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {

                override fun handleOnBackPressed() {
                    // In pager mode, back steps to the previous page. In list mode it goes
                    // straight to the cancel listener.
                    if (simplePairingViewModel.isSimplePairingSupported()) {
                        simplePairingViewModel.previous()
                    } else {
                        onCancelRequested()
                    }
                }
            }
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast skips the search toggle when the host activity does not implement
        // IToolbarConfigurator.
        val configurator = activity as? IToolbarConfigurator
        configurator?.setSearchEnabled(false)

        // Click listeners and observers are set up in both modes, so the list-mode buttons get
        // handlers even while their groups are hidden.
        if (simplePairingViewModel.isSimplePairingSupported()) {
            initSimplePairing()
        } else {
            bindPairingSteps()
        }
        initClickListeners()
        initObservers()
    }

    private fun applyEnableState(isEnablePairingEnabled: Boolean) {
        // Inverts the flag: for example, isExtraPairingModeEnabled = true calls setEnable(false)
        // on the step descriptions.
        setButtonsEnabled(enabled = !isEnablePairingEnabled)
        showDefaultLayout()
    }

    private fun onCancelRequested() {
        pairingViewModel.cancelListener.onCancel()
    }

    // The second step only follows the enable state in the four-step flow.
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.enablePairingStep1Description.setEnable(enabled)
        if (pairingViewModel.hasExtendedDescription) {
            binding.enablePairingStep2Description.setEnable(enabled)
        }
    }

    /**
     * Steps 1 to 3 always get a number and text. Step 4 is filled only when hasExtendedDescription
     * is true, giving the four-step flow.
     */
    private fun bindPairingSteps() {
        binding.enablePairingStep1Description.setNumber(1)
        binding.enablePairingStep2Description.setNumber(2)
        binding.enablePairingStep3Description.setNumber(3)
        binding.enablePairingStep1Description.setParagraph(pairingViewModel.pairingViewState.pairingTitle())
        binding.enablePairingStep2Description.setParagraph(pairingViewModel.pairingViewState.pairingSubtitle())
        binding.enablePairingStep3Description.setParagraph(pairingViewModel.pairingViewState.pairingDescription())
        if (pairingViewModel.hasExtendedDescription) {
            binding.enablePairingStep4Description.setNumber(4)
            binding.enablePairingStep4Description.setParagraph(pairingViewModel.pairingViewState.pairingFooter())
        }
        // Runs after the texts are set, so the default layout appears with its steps already
        // filled.
        applyEnableState(navArgs.isExtraPairingModeEnabled)
    }

    private fun initObservers() {
        // Each emission first resets the pager index. beginDelayedTransition runs before the
        // visibility changes so they animate. States other than DONE and ERROR leave the layout
        // unchanged.
        pairingViewModel.pairingViewState.pairingState.observe(viewLifecycleOwner) { state ->
            simplePairingViewModel.resetCurrentIndex()
            TransitionManager.beginDelayedTransition(binding.enablePairingContainer)
            when (state) {
                EnablePairingViewState.DONE -> showDoneLayout()
                EnablePairingViewState.ERROR -> showErrorLayout()
                else -> Unit
            }
        }

        pairingViewModel.pairingViewState.viewFlow.observe(viewLifecycleOwner) { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                findNavController().popBackStack()
            }
        }

        pairingViewModel.pairingViewState.recentDevice.observe(viewLifecycleOwner) { device ->
            requireActivity().viewModelStore.clear()
            if (device == null) {
                navigateSafely(PairingFragmentDirections.actionToHome())
            } else {
                navigateSafely(
                    PairingFragmentDirections.actionToDevicePairing(device.address)
                        .setDeviceSwitch(device)
                )
            }
        }
    }

    private fun initSimplePairing() {
        // Pressing the single step button always advances through the view model, which decides
        // the next page or the finish.
        binding.stepButton.setOnClickListener { simplePairingViewModel.next() }

        simplePairingViewModel.titleRes.observe(viewLifecycleOwner) { stringId ->
            binding.stepButton.text = binding.stepButton.context.getString(stringId)
        }

        // The step types map one-to-one to page fragments, and a missing image badge becomes 0.
        // Each emission builds a new adapter from the whole list.
        simplePairingViewModel.pages.observe(viewLifecycleOwner) { steps ->
            val fragments = steps.map { step ->
                when (step) {
                    is ImagePairingStep -> SimplePairingFragment.newInstance(
                        step.pairingStepTitle,
                        step.pairingStepDescription,
                        step.pairingStepImage,
                        step.pairingStepBadge ?: 0
                    )

                    is VideoPairingStep -> SimplePairingVideoFragment.newInstance(
                        step.title,
                        step.description,
                        step.video
                    )

                    is RemoteImagePairingStep -> SimplePairingRemoteFragment.newInstance(
                        step.pairingStepTitle,
                        step.pairingStepDescription,
                        step.pairingStepImageResposne
                    )
                }
            }.toList()

            val adapter = PairingPagerAdapter(
                host = this,
                fragments = fragments
            )

            binding.pairingPager.apply {
                this.adapter = adapter
                // Setting the limit to the page count keeps every page created, so the pages keep
                // their state while the user swipes.
                this.offscreenPageLimit = fragments.size
                registerOnPageChangeCallback(pageChangeListener)
            }
        }

        // The lambda runs only when the event is non-null and takeOnce yields a value, so one
        // emission opens the Bluetooth settings at most once.
        simplePairingViewModel.finishEvent.observe(viewLifecycleOwner) { event ->
            event?.takeOnce()?.let {
                openBluetoothSettings()
            }
        }

        // Moves the pager to the requested index. The page change callback then reports that
        // position back to the view model.
        simplePairingViewModel.navigateToIndex.observe(viewLifecycleOwner) { event ->
            event?.takeOnce()?.let { index ->
                binding.pairingPager.currentItem = index
            }
        }
        simplePairingViewModel.backEvent.observe(viewLifecycleOwner) { event ->
            event?.takeOnce()?.let {
                onCancelRequested()
            }
        }

        setupSimpleLayout()
    }

    /**
     * Unlike the recent-device path, this passes only navArgs.deviceId and sets no device switch.
     */
    private fun onContinueClicked() {
        navigateSafely(PairingFragmentDirections.actionToDevicePairing(navArgs.deviceId))
    }

    /**
     * Done layout: bound texts, the title group and the continue button are shown; the steps,
     * go-to and footer groups are hidden.
     */
    private fun showDoneLayout() {
        bindFragment(binding)
        binding.pairingContinueButton.setText(2131886317)
        binding.enablePairingTitle.hide()
        binding.titleGroup.show()
        binding.stepsGroup.hide()
        binding.pairingContinueButton.show()
        binding.goToGroup.hide()
        binding.footerGroup.hide()
    }

    /**
     * Error layout: the error texts go in and the continue button is hidden. The go-to group stays
     * visible, so the user can go back or open settings.
     */
    private fun showErrorLayout() {
        binding.pairingTitleSmall.setText(2131886673)
        binding.pairingDescription.setText(2131886672)
        binding.pairingContinueButton.setText(2131886319)
        binding.enablePairingTitle.hide()
        binding.titleGroup.show()
        binding.stepsGroup.hide()
        binding.pairingContinueButton.hide()
        binding.goToGroup.show()
        binding.footerGroup.hide()
    }

    /**
     * List-mode starting layout: the title and steps are visible with the go-to group, and the
     * continue button waits for the DONE state.
     */
    private fun showDefaultLayout() {
        binding.enablePairingTitle.show()
        binding.titleGroup.hide()
        binding.stepsGroup.show()
        binding.pairingContinueButton.hide()
        binding.goToGroup.show()
        binding.footerGroup.hide()
    }

    private fun initClickListeners() {
        binding.pairingContinueButton.setOnClickListener { onContinueClicked() }
        binding.pairingGoBack.setOnClickListener { onCancelRequested() }
        binding.pairingGoToSettings.setOnClickListener { openBluetoothSettings() }
    }

    /**
     * Returns the fragment instances built in the pages observer, by position, instead of creating
     * new ones.
     */
    private inner class PairingPagerAdapter(
        host: Fragment,
        val fragments: List<Fragment>
    ) : FragmentStateAdapter(host) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * Pager mode shows only the footer group and hides every list-mode group.
     */
    private fun setupSimpleLayout() {
        binding.enablePairingTitle.hide()
        binding.titleGroup.hide()
        binding.stepsGroup.hide()
        binding.pairingContinueButton.hide()
        binding.goToGroup.hide()
        binding.footerGroup.show()
    }
}
