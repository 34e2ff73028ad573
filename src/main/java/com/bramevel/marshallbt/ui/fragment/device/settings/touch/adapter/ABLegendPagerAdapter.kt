/*
 * Pages through an array of legend row lists with ViewPager2, one ABLegendPage fragment per array
 * entry. Each page carries its rows in its arguments bundle and lists them with
 * ABLegendRowAdapter. Touch events from a row go to a per-page gesture detector: when that
 * detector reports a show-press, the parent TouchControlsFragment is told the row is pressed, and
 * every up or cancel tells it the row is released. A page must therefore sit inside a
 * TouchControlsFragment.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter

import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bramevel.marshallbt.databinding.CustomActionsBinding2
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsFragment

class ABLegendPagerAdapter(
    fa: Fragment,
    private val list: Array<List<ABLegendRow>>
) : FragmentStateAdapter(fa) {

    private val fragment = fa
    /**
     * The page count is fixed by the size of the array passed in; each page is built anew when asked for.
     */
    private val pages = list.map { ABLegendPage.newInstance(it) }

    /**
     * Equals list.size, because pages holds one entry for each array element.
     */
    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        fragment.resources
        // position must be within 0 until list.size, which holds while ViewPager2 asks only for
        // positions below getItemCount.
        return ABLegendPage.newInstance(list[position])
    }

    class ABLegendPage : Fragment() {

        companion object {
            private const val ROW_ARGUMENT_KEY = "custom_action_row"

            /**
             * The rows are copied into an ArrayList because putParcelableArrayList takes only that
             * type; because they are stored as arguments, the rows come back when the system
             * recreates the page.
             */
            fun newInstance(rows: List<ABLegendRow>): ABLegendPage =
                ABLegendPage().apply {
                    arguments = Bundle().apply {
                        putParcelableArrayList(ROW_ARGUMENT_KEY, ArrayList(rows))
                    }
                }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            val binding = CustomActionsBinding2.inflateWithAttach(inflater, container, false)

            // One detector per page view, shared by all rows on that page.
            val rowClickDetector = RowClickDetector(requireContext())

            // If the arguments or the row list are missing, the list gets no adapter and the page
            // shows no rows.
            arguments?.getParcelableArrayList<ABLegendRow>(ROW_ARGUMENT_KEY)?.let { rows ->
                binding.customActionsList.adapter =
                    ABLegendRowAdapter(rows) { abLegendRow, motionEvent ->
                        val parentFragment = requireParentFragment() as TouchControlsFragment

                        // The callback is replaced on every event, so a show-press reports the row
                        // that sent the latest event.
                        rowClickDetector.handleTouchEvent(motionEvent) {
                            parentFragment.onLegendRowPressed(abLegendRow, true)
                        }

                        // This runs apart from the detector, so a quick tap that never reached
                        // show-press still sends a release (false).
                        if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
                            parentFragment.onLegendRowPressed(abLegendRow, false)
                        }
                    }
            }

            return binding.root
        }

        /**
         * Wraps a GestureDetector and passes on only its onShowPress, through a callback that can
         * be swapped.
         */
        class RowClickDetector(context: Context) {

            var onShowPress: () -> Unit = {}
            private val gestureDetector = GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onShowPress(e: MotionEvent) {
                        this@RowClickDetector.onShowPress()
                    }
                }
            )

            /**
             * The callback must be set before the event goes to the detector. onShowPress can fire
             * later, once a down has been held for the tap timeout, and then calls whatever the
             * latest event set.
             */
            fun handleTouchEvent(motionEvent: MotionEvent, onShowPress: () -> Unit) {
                this.onShowPress = onShowPress
                gestureDetector.onTouchEvent(motionEvent)
            }
        }
    }
}
