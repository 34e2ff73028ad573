/*
 * Renders one SectionType's devices as a section of a sectioned RecyclerView adapter, with a
 * translated header, one data-bound item per device and an empty layout. Each item bind replaces
 * the holder's DeviceItemViewModel.Body. The old model's observers are removed and the old model
 * is disposed. A new model is then created and stored in a map shared by all sections. New
 * observers for navigation, rebinding and the popup menu are attached to the fragment's lifecycle
 * owner. Navigation requests from an item model are dispatched in handleViewTypeChanged to
 * activities, to fragment replacements in HomeActivity's container, or to system settings.
 */
package com.bramevel.marshallbt.ui.homescreen

import android.animation.LayoutTransition
import android.app.ActivityOptions
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ListItemHomeDeviceBinding
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.animation.BarAnimator
import com.bramevel.marshallbt.ui.autopairing.PairingFragment
import com.bramevel.marshallbt.ui.devicesettings.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.player.sources.SourcesActivity
import com.bramevel.marshallbt.utils.SystemServicesUtils
import com.bramevel.marshallbt.viewmodels.homescreen.DeviceItemViewModel

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.utils.EmptyViewHolder

private const val EQ_BAR_ANIMATION_DURATION = 1100

/**
 * Section of the home screen device list showing the devices of one [SectionType].
 */
class HomeDevicesSection(
    private var devices: List<BaseDevice>,
    val lifecycleOwner: LifecycleOwner,
    private val type: SectionType
) : Section(
    SectionParameters.builder()
        .itemResourceId(R.layout.list_item_home_device)
        .headerResourceId(R.layout.list_header_home_device)
        .emptyResourceId(R.layout.list_header_home_device_empty)
        .build()
) {

    /**
     * The map is shared by every section instance. Binding a device in any section therefore
     * disposes the model left for the same id by another section.
     */
    companion object {
        // Item view models by device id, disposed when the item is bound again
        private val models: HashMap<String, DeviceItemViewModel.Body> = HashMap()
    }

    /**
     * Inflates a fresh data binding for the item. The passed view serves only as the inflation
     * parent, must be a ConstraintLayout, and is not attached to.
     */
    override fun getItemViewHolder(view: View?): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(view?.context)
        val itemBinding = DataBindingUtil.inflate<ListItemHomeDeviceBinding>(
            layoutInflater, R.layout.list_item_home_device, view as ConstraintLayout, false
        )
        return HomeDeviceViewHolder(itemBinding)
    }

    /**
     * Wraps the header's inner container rather than the passed view. Without a view, the library
     * default is used.
     */
    override fun getHeaderViewHolder(view: View?): RecyclerView.ViewHolder {
        return if (view != null) {
            val container = view.findViewById<View>(R.id.section_header_container)
            SectionHeaderViewHolder(container)
        } else {
            super.getHeaderViewHolder(view)
        }
    }

    override fun getEmptyViewHolder(view: View?): RecyclerView.ViewHolder {
        return EmptyViewHolder(view)
    }

    /**
     * The holder must be a SectionHeaderViewHolder. The label gets the type's header string
     * resource, translated through ViewTranslationBridge with the root view's context.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?) {
        val sectionHeaderViewHolder = holder as SectionHeaderViewHolder
        ViewTranslationBridge.setTextValue(sectionHeaderViewHolder.label,
            ViewTranslationBridge.translateViewKey(holder.itemView.rootView.context, type.headerText))
    }

    /**
     * Item positions passed to onBindItemViewHolder index this list.
     */
    override fun getContentItemsTotal(): Int = devices.size

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        val viewHolder = holder as HomeDeviceViewHolder
        val binding = viewHolder.binding

        // A recycled holder still carries the model from its previous bind. That model's observers
        // on the shared lifecycle owner are removed first, so they stop reacting for a device this
        // holder no longer shows.
        binding.viewModel?.outputs?.let {
            it.viewChanged.removeObservers(lifecycleOwner)
            it.invalidateValue.removeObservers(lifecycleOwner)
            it.popupMenuOpened.removeObservers(lifecycleOwner)
        }
        // The old model is disposed before the new one is made. setupItemViewModel also disposes
        // any model stored for the same device id.
        binding.viewModel?.dispose()
        val viewModel = setupItemViewModel(position, viewHolder)

        // Registers the popup observer on the new model before the model is assigned to the
        // binding.
        setupMenuButton(binding, viewModel)

        // Item animations for the audio bars and layout changes
        setupItemAnimation(binding, viewHolder)

        binding.viewModel = viewModel
        binding.lifecycleOwner = lifecycleOwner

        // Each bind replaces the holder's previous observer. On destroy it disposes whatever model
        // the binding holds at that moment, not necessarily the one created in this bind.
        viewHolder.lifecycleObserver?.let { lifecycleOwner.lifecycle.removeObserver(it) }
        viewHolder.lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> binding.viewModel?.dispose()
                else -> { /* Ignored */
                }
            }
        }.also { lifecycleOwner.lifecycle.addObserver(it) }

        // Navigation requests from the model are handled with this holder's context.
        viewModel.outputs.viewChanged.observe(lifecycleOwner, Observer { viewType: ViewType ->
            handleViewTypeChanged(viewType, viewHolder)
        })

        // Forces every binding expression to be evaluated again when the model asks.
        viewModel.outputs.invalidateValue.observe(lifecycleOwner, Observer {
            binding.invalidateAll()
        })
    }

    /**
     * Each popupMenuOpened emission builds a new popup anchored to the menu icon, with translated
     * items. Only the forget-device item is handled and consumed; a click on any other item
     * returns false.
     */
    private fun setupMenuButton(
        binding: ListItemHomeDeviceBinding,
        viewModel: DeviceItemViewModel.Body
    ) {
        viewModel.outputs.popupMenuOpened.observe(lifecycleOwner, Observer {
            val popup = createPopup(binding)
            popup.inflate(R.menu.main_list_popup_menu)

            ViewTranslationBridge.translateMenuForView(popup, R.menu.main_list_popup_menu, popup.menu)

            popup.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                if (item?.itemId == R.id.forgetDevice) {
                    viewModel.inputs.onForgetDeviceOpened()
                    return@OnMenuItemClickListener true
                }
                return@OnMenuItemClickListener false
            })
            popup.show()
        })
    }

    /**
     * The theme wrapper applies the PopupMenuOverlapAnchor style to the popup.
     */
    private fun createPopup(binding: ListItemHomeDeviceBinding): PopupMenu {
        val context = binding.menuIcon.context
        val wrapper = ContextThemeWrapper(context, R.style.PopupMenuOverlapAnchor)
        return PopupMenu(wrapper, binding.menuIcon)
    }

    /**
     * Creates the model for devices[position], so position must be a valid index. Any model stored
     * under the same device id is disposed and replaced, so the map holds at most one model per
     * id. For example, binding device id X again in any section first disposes the earlier model
     * for X.
     */
    private fun setupItemViewModel(
        position: Int,
        viewHolder: HomeDeviceViewHolder
    ): DeviceItemViewModel.Body {
        val device = devices[position]
        val application = viewHolder.binding.root.context.applicationContext as Application

        models[device.deviceInfo.id]?.dispose()
        models.remove(device.deviceInfo.id)

        val viewModel = DeviceItemViewModel.Body(application, device)
        models[device.deviceInfo.id] = viewModel

        return viewModel
    }

    private fun setupItemAnimation(
        binding: ListItemHomeDeviceBinding,
        viewHolder: HomeDeviceViewHolder
    ) {
        val context = viewHolder.binding.root.context
        val audioBars = arrayOf(
            viewHolder.leftAudioBar, viewHolder.middleAudioBar, viewHolder.rightAudioBar
        )
        // Starts animating the three audio bars on every bind.
        BarAnimator(context, 1100, true, *audioBars).animate()

        // Animate layout changes of these containers, if they have a transition
        binding.stateVisualization.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )

        binding.batteryLevel.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )

        binding.batteryLevelEarbuds.layoutTransition?.enableTransitionType(
            LayoutTransition.CHANGING
        )
    }

    /**
     * As an inner class, each holder keeps a reference to its section, and its itemView is the
     * binding's device item container. lifecycleObserver holds the ON_DESTROY observer from the
     * latest bind, so the next bind can remove it.
     */
    inner class HomeDeviceViewHolder(var binding: ListItemHomeDeviceBinding) : ViewHolder(binding.deviceItemContainer) {

        val leftAudioBar: View = binding.leftAudioBar
        val middleAudioBar: View = binding.middleAudioBar
        val rightAudioBar: View = binding.rightAudioBar

        var lifecycleObserver: LifecycleEventObserver? = null
    }

    class SectionHeaderViewHolder(itemView: View) : ViewHolder(itemView) {
        /**
         * The label must be a TextView inside the header container.
         */
        val label: TextView = itemView.findViewById<View>(R.id.section_label) as TextView
    }

    /**
     * Builds slide-in-from-bottom and slide-out-top options, used only when opening
     * SourcesActivity.
     */
    private fun setAnimationForBundle(context: Context): Bundle {
        return ActivityOptions.makeCustomAnimation(
            context, R.anim.slide_in_bottom, R.anim.slide_out_top
        ).toBundle()
    }

    private fun handleViewTypeChanged(viewType: ViewType, viewHolder: HomeDeviceViewHolder) {
        // The id is empty when the view type has no args or its args hold no device id.
        val deviceId = viewType.args?.getString("extra_device_id") ?: ""

        val context = viewHolder.itemView.context
        when (viewType) {
            // Opens DeviceSettingsActivity without a view type, unlike the three settings cases
            // below.
            ViewType.DEVICE_SETTINGS -> context.startActivity(
                DeviceSettingsActivity.create(context, deviceId)
            )

            ViewType.SOURCES -> context.startActivity(
                SourcesActivity.create(context, deviceId), setAnimationForBundle(context)
            )

            ViewType.GLOBAL_SETTINGS_BLUETOOTH -> startBtSettingsActivity(context)
            // The pairing fragment receives the view type's args.
            ViewType.ENABLE_PAIRING -> replaceHomeContainer(
                context, PairingFragment().also { it.arguments = viewType.args }
            )
            ViewType.NOISE_CONTROL -> startDeviceSettingsActivity(
                context, deviceId, ViewType.NOISE_CONTROL
            )
            ViewType.EQ_EXTENDED -> startDeviceSettingsActivity(
                context, deviceId, ViewType.EQ_EXTENDED
            )
            ViewType.FORGET_DEVICE -> startDeviceSettingsActivity(
                context, deviceId, ViewType.FORGET_DEVICE
            )
            ViewType.ONBOARDING_GUIDE -> {
                // Uses the onboarding fragment from the holder's current model. If that fragment
                // is null, replaceHomeContainer commits nothing.
                val onboardingContainer = viewHolder.binding.viewModel
                    ?.outputs?.baseOnboardingContainerFragment
                onboardingContainer?.arguments = viewType.args
                replaceHomeContainer(context, onboardingContainer)
            }
            else -> {} // Ignored
        }
    }

    // Replaces the content of the home fragment container with the given fragment
    private fun replaceHomeContainer(context: Context?, fragment: BaseFragment?) {
        // The context must be a HomeActivity, otherwise the cast throws. The four animations are
        // for enter, exit, pop enter and pop exit.
        val transaction = (context as HomeActivity).supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_in_right, R.anim.slide_out_left,
            R.anim.slide_in_left, R.anim.slide_out_right
        )

        // With a null fragment, the transaction is begun but never committed. The back stack entry
        // is named after the fragment's class, so Back undoes the replacement.
        fragment?.let {
            transaction
                .replace(R.id.home_fragment_container, it)
                .addToBackStack(it::class.java.simpleName)
                .commit()
        }
    }

    private fun startDeviceSettingsActivity(
        context: Context,
        deviceId: String,
        viewType: ViewType
    ) {
        context.startActivity(
            DeviceSettingsActivity.create(context, deviceId, viewType)
        )
    }

    private fun startBtSettingsActivity(context: Context) {
        // Opens the general settings screen instead when no activity handles the Bluetooth
        // settings intent or a NullPointerException is thrown.
        try {
            context.startActivity(SystemServicesUtils.getBluetoothSettingsIntent())
        } catch (ex: ActivityNotFoundException) {
            context.startActivity(SystemServicesUtils.getGlobalSettingsIntent())
        } catch (ex: NullPointerException) {
            context.startActivity(SystemServicesUtils.getGlobalSettingsIntent())
        }
    }
}
