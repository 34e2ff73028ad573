/*
 * Supplies the two stack mode pages: position 0 holds the start session texts and position 1 the
 * stop session texts. Each text is translated from the activity's resources when its page is
 * created. The adapter reads the fragment's viewLifecycleOwner, so it must be built once the
 * fragment's view exists.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R

/**
 * Must match the two positions handled in createFragment and in the fragment's tab labels.
 */
private const val NUMBER_OF_PAGES_DEFAULT = 2

/**
 * The pages live in the screen's child fragment manager and follow its view, so they go with the
 * screen and a view made again gets them back.
 */
class StackModePagerAdapter(
    fragment: Fragment,
    private val fa: FragmentActivity = fragment.requireActivity()
) : FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    override fun createFragment(position: Int): Fragment  {
        return when (position) {
            0 -> StackModePage(
                ViewTranslationBridge.translateViewKey(fa.resources, R.string.stack_mode_start_main_speaker_description),
                ViewTranslationBridge.translateViewKey(fa.resources, R.string.stack_mode_start_additional_speaker_description)
            )
            1 -> StackModePage(
                ViewTranslationBridge.translateViewKey(fa.resources, R.string.stack_mode_stop_main_speaker_description),
                ViewTranslationBridge.translateViewKey(fa.resources, R.string.stack_mode_stop_additional_speaker_description)
            )
            else -> throw IllegalArgumentException("Invalid pager position: $position")
        }
    }

    override fun getItemCount() = NUMBER_OF_PAGES_DEFAULT
}
