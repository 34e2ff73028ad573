/*
 * Shows the home screen device list as three adapter sections, one per SectionType, and keeps the
 * list in step with a DeviceListViewModel.Body. Sections and LiveData observers are set up once in
 * onCreate. The RecyclerView and pull-to-refresh are wired in onViewCreated. Insert, remove and
 * visibility events from the view model reach a section through its adapter tag in sectionsTags.
 * The sectionVisibility array mirrors which sections are shown, so hiding a section can be offset
 * by the hidden sections before it. Device-state notifications run only between onStart and
 * onStop, and item view models are disposed when the view is destroyed.
 */
package com.bramevel.marshallbt.ui.homescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator
import com.bramevel.marshallbt.ui.error.types.LocationErrorActivity
import com.bramevel.marshallbt.viewmodels.factories.homescreen.DeviceListViewModelFactory
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceListViewModel
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.util.EnumMap

class DeviceListFragment : BaseFragment() {
    /**
     * Stays null if no activity is attached in onCreate. Every use is null-checked, so without it
     * no sections, observers or refresh listener are set up.
     */
    private var viewModel: DeviceListViewModel.Body? = null
    /**
     * Holds the adapter tag of each section, filled by addSection. EnumMap iterates its keys in
     * enum declaration order, and getSectionPositionOffset relies on that order.
     */
    private val sectionsTags = EnumMap<SectionType, String>(SectionType::class.java)
    /**
     * Holds the shown state of each section, indexed by the adapter's section index. It starts all
     * false, so a section counts as hidden until setSectionVisibility shows it.
     */
    private val sectionVisibility = BooleanArray(SectionType.values().size)
    private val sectionedAdapter = SectionedRecyclerViewAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.let {
            val factory = DeviceListViewModelFactory(it.application)
            viewModel = ViewModelProvider(this, factory)[DeviceListViewModel.Body::class.java]
            val viewModelSnapshot = viewModel
            if (viewModelSnapshot != null) {
                // Sections are added before the observers are registered, because the observers
                // find sections by their tags.
                initSections()
                initLiveData()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the devices-found argument, if any, to the list and empty view before the
        // adapter is attached.
        checkDevicesFound()
        viewModel?.let { viewModel ->
            requireView().findViewById<RecyclerView>(R.id.list_speakers).apply {
                adapter = sectionedAdapter
                layoutManager = LinearLayoutManager(activity)
            }
            // Pull-to-refresh asks the view model to refresh. The spinner is cleared later by the
            // hasScanStopped observer.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .setOnRefreshListener { viewModel.onRefresh() }
        }
    }

    private fun initSections() {
        // Sections are added in this order, so each adapter section index matches the SectionType
        // declaration order, which sectionVisibility and getSectionPositionOffset both assume.
        addSection(SectionType.CURRENT_DEVICE)
        addSection(SectionType.PAIRED_DEVICES)
        addSection(SectionType.DISCOVERED_DEVICES)
    }

    override fun onStart() {
        super.onStart()
        // Notifications start here and stop in onStop, so they only run while the fragment is
        // started.
        viewModel?.startNotifyingDeviceStateChanges()
        setupToolbar()
        // Every start triggers a refresh and applies the devices-found argument again.
        viewModel?.onRefresh()
        checkDevicesFound()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.stopNotifyingDeviceStateChanges()
    }

    override fun onDestroyView() {
        // Item view models are disposed while the RecyclerView's children are still attached and
        // before the adapter is detached.
        disposeRecyclerView()
        super.onDestroyView()
    }

    /**
     * With false, this first tells the view model that no devices were found, then hides the list
     * and shows the empty view. With true, it shows the list and hides the empty view.
     */
    private fun setupDevicesListView(devicesFound: Boolean) {
        if (!devicesFound) {
            viewModel?.handleNoDevicesFound()
        }
        requireView().findViewById<RecyclerView>(R.id.list_speakers).apply {
            visibility = if (devicesFound) View.VISIBLE else View.GONE
        }
        requireView().findViewById<ConstraintLayout>(R.id.empty_list_view).apply {
            visibility = if (devicesFound) View.GONE else View.VISIBLE
        }
    }

    private fun setupToolbar() {
        // The host activity must implement IToolbarConfigurator, otherwise the cast throws.
        activity?.let {
            (it as IToolbarConfigurator).setToolbarVisibility(true)
        }
    }

    private fun initLiveData() {
        viewModel?.apply {
            // Maps the event's section type to its tag and section, then notifies an insertion at
            // the event's position within that section.
            deviceAdded.observe(this@DeviceListFragment, Observer { data ->
                sectionedAdapter
                    .getAdapterForSection(
                        sectionedAdapter.getSection(sectionsTags[data.sectionType])
                    )
                    .notifyItemInserted(data.position)
            })

            outputs.apply {
                // Uses the same lookup as insertions, but notifies a removal instead.
                deviceRemoved.observe(this@DeviceListFragment, Observer { data ->
                    val section = sectionedAdapter.getSection(sectionsTags[data.sectionType])
                    sectionedAdapter.getAdapterForSection(section).notifyItemRemoved(data.position)
                })

                // This sectionVisibility is the outputs' LiveData, not the fragment's BooleanArray
                // of the same name.
                sectionVisibility.observe(this@DeviceListFragment, Observer { data ->
                    setSectionVisibility(data.type, data.isVisible)
                })

                // Only the empty and non-empty list states and the location-settings request are
                // handled here; other view types are ignored.
                isViewChanged().observe(this@DeviceListFragment, Observer { viewType ->
                    when (viewType) {
                        ViewFlowController.ViewType.EMPTY_DEVICE_LIST -> {
                            setupDevicesListView(false)
                        }
                        ViewFlowController.ViewType.NON_EMPTY_DEVICE_LIST -> {
                            setupDevicesListView(true)
                        }
                        ViewFlowController.ViewType.GLOBAL_SETTINGS_LOCATION -> {
                            // Opens the location error screen only while the fragment is attached
                            // to an activity.
                            if (activity != null) {
                                startActivity(LocationErrorActivity.create(requireActivity().applicationContext))
                            }
                        }
                        else -> Unit
                    }
                })

                // Clears the pull-to-refresh spinner once the scan has stopped, if the spinner is
                // showing.
                hasScanStopped().observe(this@DeviceListFragment, Observer { hasScanStopped ->
                    if (hasScanStopped && requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing) {
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
                    }
                })
            }
        }
    }

    /**
     * Builds a section over the view model's device list for the type and records the section's
     * tag. It then notifies the insertion at the section's position and hides the section. A
     * section stays hidden until the view model reports it as visible.
     */
    private fun addSection(type: SectionType) {
        viewModel?.let {
            val section = HomeDevicesSection(it.outputs.getDevicesForSection(type), this, type)
            val index = sectionedAdapter.addSection(section)
            setSectionTag(type, index)
            val newSectionAdapter = sectionedAdapter.getAdapterForSection(section)
            sectionedAdapter.notifyItemInserted(newSectionAdapter.sectionPosition)
            setSectionVisibility(type, false)
        }
    }

    /**
     * Does nothing when the section is already in the requested state. Otherwise it updates the
     * flag at the section's adapter index and the section itself, then notifies the adapter. When
     * hiding, it passes the section index minus the number of hidden sections before it.
     */
    private fun setSectionVisibility(type: SectionType, isVisible: Boolean) {
        val section = sectionedAdapter.getSection(sectionsTags[type])
        if (section.isVisible != isVisible) {
            val index = sectionedAdapter.getSectionIndex(section)
            sectionVisibility[index] = isVisible
            section.isVisible = isVisible
            if (isVisible) {
                sectionedAdapter.getAdapterForSection(section).notifySectionChangedToVisible()
            } else {
                sectionedAdapter.getAdapterForSection(section)
                    .notifySectionChangedToInvisible(index - getSectionPositionOffset(type))
            }
        }
    }

    // Counts the hidden sections that come before the given section.
    private fun getSectionPositionOffset(type: SectionType): Int {
        var offset = 0
        // Walks the tagged sections in enum order and stops at the given type's position among the
        // keys. For example, with CURRENT_DEVICE hidden and PAIRED_DEVICES shown,
        // DISCOVERED_DEVICES (index 2) gets offset 1, so setSectionVisibility passes 2 - 1 = 1.
        for (index in 0 until sectionsTags.size) {
            if (sectionsTags.keys.indexOf(type) == index) {
                break
            }
            if (!sectionVisibility[index]) {
                offset++
            }
        }
        return offset
    }

    private fun setSectionTag(type: SectionType, tag: String) {
        sectionsTags[type] = tag
    }

    private fun getSectionTag(type: SectionType): String {
        return sectionsTags[type].orEmpty()
    }

    private fun checkDevicesFound() {
        // A missing key reads as false, while a missing arguments Bundle leaves the views
        // untouched.
        val devicesFound = arguments?.getBoolean("fragment_args_devices_found", false)
        devicesFound?.let {
            setupDevicesListView(it)
        }
    }

    private fun disposeRecyclerView() {
        disposeViewModels()
        // Detaches the adapter and clears the listeners, pooled holders and child views of the
        // list.
        view?.findViewById<RecyclerView>(R.id.list_speakers)?.let {
            it.adapter = null
            it.clearOnChildAttachStateChangeListeners()
            it.clearOnScrollListeners()
            it.recycledViewPool.clear()
            it.removeAllViewsInLayout()
        }
    }

    private fun disposeViewModels() {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.list_speakers)
        if (recyclerView != null) {
            // Treats each attached child's holder as a HomeDeviceViewHolder and disposes the item
            // view model bound to it.
            for (i in 0 until recyclerView.childCount) {
                val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as HomeDevicesSection.HomeDeviceViewHolder
                viewHolder.binding.viewModel?.dispose()
            }
        }
    }
}
