/*
 * Shows the list of prompt languages for one device and switches the screen between a selection
 * state and an updating state. onCreate builds the view model from the device id in the arguments.
 * onViewCreated fills the list from that view model's language list and wires the buttons, and
 * setupVisibility swaps which controls are shown. If the arguments or the host activity are
 * missing, the view model stays null: the list gets no adapter, but the buttons still switch
 * states.
 */
package com.bramevel.marshallbt.ui.devicesettings.soundandprompts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.adapters.PromptsLanguageAdapter
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.viewmodels.devicesettings.PromptsLanguageViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.PromptsLanguageViewModelFactory

class PromptsLanguageSettingsFragment : ToolbarFragment() {
    /**
     * Null until onCreate finds both arguments and a host activity; onViewCreated reads it
     * afterwards, so the lifecycle order of those two calls is relied on.
     */
    private var viewModel: PromptsLanguageViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The device id is read under the same key the sounds and prompts screen writes.
        // ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes, so the factory only takes effect when none exists yet.
        arguments?.let { arguments ->
            arguments.getString("extra_device_id", "")?.let { deviceId ->
                activity?.application?.let { application ->
                    val viewModelFactory = PromptsLanguageViewModelFactory(application, deviceId)

                    viewModel =
                        ViewModelProvider(this, viewModelFactory).get(PromptsLanguageViewModel.Body::class.java)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_prompts_language_selection,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar, list and button setup are all skipped if the fragment has no context at this
        // point.
        context?.let { context ->
            setupToolbarWithTitleId(R.string.prompts_language_title_uc, 0, true)

            // The list gets an adapter only when the view model exists and its language list is
            // non-null.
            viewModel?.languageList?.let {
                val listView = requireView().findViewById<ListView>(R.id.prompts_language_list)
                listView.adapter = PromptsLanguageAdapter(context, it)
            }

            setupViews()
            initObservers()
        }
    }

    private fun initObservers() {
    }

    private fun setupViews() {
        // Select enters the updating state and cancel leaves it; neither click calls the view
        // model, so the switch only changes which controls are visible.
        requireView().findViewById<Button>(R.id.prompts_language_select_button).setOnClickListener {
            setupVisibility(isUpdating = true)
        }

        requireView().findViewById<TextView>(R.id.prompts_language_update_cancel).setOnClickListener {
            setupVisibility(isUpdating = false)
        }
    }

    /**
     * Flips four controls together: with isUpdating true, the select button hides and the info
     * text, progress bar and cancel link show; with false, each one is reversed. INVISIBLE rather
     * than GONE keeps every control's space, so the layout does not shift between states.
     */
    private fun setupVisibility(isUpdating: Boolean) {
        requireView().findViewById<Button>(R.id.prompts_language_select_button).visibility =
            if (isUpdating) View.INVISIBLE else View.VISIBLE

        requireView().findViewById<TextView>(R.id.prompts_language_update_info_text).visibility =
            if (isUpdating) View.VISIBLE else View.INVISIBLE

        requireView().findViewById<SeekBar>(R.id.prompts_language_update_progress).visibility =
            if (isUpdating) View.VISIBLE else View.INVISIBLE

        requireView().findViewById<TextView>(R.id.prompts_language_update_cancel).visibility =
            if (isUpdating) View.VISIBLE else View.INVISIBLE
    }
}
