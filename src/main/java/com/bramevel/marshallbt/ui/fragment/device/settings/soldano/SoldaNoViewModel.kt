/*
 * Keeps a device's SoldaNoEQ placement setting in step between the device and the screen. Once
 * connected, Body subscribes to the device's status stream and requests the current value, and
 * each reported value goes into one holder from which every state LiveData except the image is
 * mapped. The user's edge and wall choices each combine the changed half with the other half of
 * the last value, set the holder at once, and send the new value to the device. The placement
 * image is separate and follows the device flow's sub type and color.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

interface SoldaNoViewModel {

    @HiltViewModel
    class Body @Inject constructor(
        app: Application,
        savedStateHandle: SavedStateHandle,
        private val asyncImageRepository: AsyncImageRepository,
    ) : BaseDeviceViewModel(
        app,
        SoldaNoFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
    ), PlacementActions, PlacementState {

        /**
         * Both fields are this same instance narrowed to one interface, so a view can bind only to
         * reading state or only to sending actions.
         */
        val actions: PlacementActions = this
        val state: PlacementState = this

        private val imageIdLiveData = MutableLiveData<Int>()

        /**
         * Single source for the mapped LiveData below; it holds nothing until the device reports
         * or the user changes a setting, so those stay silent until then.
         */
        private val placementLiveData = MutableLiveData<SoldaNoEQ>()

        init {
            initDevice(deviceId)
        }

        override val roomImageResourceId: LiveData<Int> = placementLiveData.map {
            getRoomImageResourceIdFor(it)
        }

        override val closeToEdgeDescriptionId: LiveData<Int> = placementLiveData.map {
            getCloseToEdgeDescriptionIdFor(it)
        }

        override val closeToWallDescriptionId: LiveData<Int> = placementLiveData.map {
            getCloseToWallDescriptionIdFor(it)
        }

        override val notifyCloseToWall: LiveData<CloseToWall> = placementLiveData.map { it.closeToWall }

        override val notifyCloseToEdge: LiveData<Boolean> = placementLiveData.map { it.closeToEdge }

        // Placement image for the current device's sub type and color
        @OptIn(ExperimentalCoroutinesApi::class)
        override val image: LiveData<ImageSource?> = deviceFlow
            .filterNotNull()
            .flatMapLatest { device ->
                asyncImageRepository.getImage(
                    ImageResourceProvider.PlacementCompImages.placementCompImage(
                        device.subType, device.color
                    )
                )
            }.asLiveData()

        private fun getCloseToEdgeDescriptionIdFor(placementEQ: SoldaNoEQ): Int =
            if (placementEQ.closeToEdge) R.string.room_placement_close_to_edge
            else R.string.room_placement_away_from_edge

        /**
         * The when is an exhaustive expression over SoldaNoEQ, so a new constant fails compilation
         * until a drawable is mapped here.
         */
        private fun getRoomImageResourceIdFor(placementEQ: SoldaNoEQ) =
            when (placementEQ) {
                SoldaNoEQ.CLOSE_EDGE_WALL -> R.drawable.img_room_placement_close_edge_wall
                SoldaNoEQ.CLOSE_EDGE_FREE -> R.drawable.img_room_placement_close_edge_free
                SoldaNoEQ.CLOSE_EDGE_CORNER -> R.drawable.img_room_placement_close_edge_corner
                SoldaNoEQ.FAR_EDGE_WALL -> R.drawable.img_room_placement_far_edge_wall
                SoldaNoEQ.FAR_EDGE_FREE -> R.drawable.img_room_placement_far_edge_free
                SoldaNoEQ.FAR_EDGE_CORNER -> R.drawable.img_room_placement_far_edge_corner
            }

        private fun getCloseToWallDescriptionIdFor(placementEQ: SoldaNoEQ): Int =
            when (placementEQ.closeToWall) {
                CloseToWall.FREE -> R.string.room_placement_far_from_wall
                CloseToWall.WALL -> R.string.room_placement_close_to_wall
                CloseToWall.CORNER -> R.string.room_placement_close_to_corner
            }


        /**
         * Does nothing if device or any link in the chain is null; values are moved to the main
         * thread because setting LiveData.value elsewhere throws.
         */
        private fun initSoldaNoObserver() {
            device?.stateController?.status?.observeSoldaNo()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    placementLiveData.value = it
                }?.let { disposables.add(it) }
        }

        /**
         * The holder is set before the command, so the screen shows the choice without waiting for
         * the device; a later report through the observer overwrites it.
         */
        private fun updateSoldaNo(placementEQ: SoldaNoEQ) {
            placementLiveData.value = placementEQ
            device?.stateController?.commands?.setSoldaNo(placementEQ)
        }

        override fun onCloseToEdgeChanged(checked: Boolean) {
            aemManager.logPlacementEdge(checked, device)
            // With no value yet, the wall half defaults to FREE, e.g. checking the edge box first
            // yields find(true, FREE).
            val wallState = placementLiveData.value?.closeToWall ?: CloseToWall.FREE
            val newPlacement = SoldaNoEQ.find(checked, wallState)
            updateSoldaNo(newPlacement)
        }

        override fun onPlacementHelpClicked() {
            aemManager.logEventForDevice("placement_help_open", device)
        }

        override fun onCloseToWallChanged(closeToWall: CloseToWall) {
            aemManager.logCloseToWall(closeToWall, device)
            // With no value yet, the edge half defaults to true, e.g. choosing CORNER first yields
            // find(true, CORNER).
            val closeToEdge = placementLiveData.value?.closeToEdge ?: true
            val newPlacement = SoldaNoEQ.find(closeToEdge, closeToWall)
            updateSoldaNo(newPlacement)
        }

        override fun onConnected() {
            initSoldaNoObserver()
            // The observer is attached first, then the current value is requested; it reaches
            // placementLiveData through that subscription.
            device?.stateController?.commands?.requestSoldaNo()
        }
    }

    /**
     * User inputs from the placement screen; each one that changes placement also sends the new
     * value to the device.
     */
    interface PlacementActions {
        fun onCloseToEdgeChanged(checked: Boolean)
        fun onPlacementHelpClicked()
        fun onCloseToWallChanged(closeToWall: CloseToWall)
    }

    /**
     * Read-only view of placement for the screen; all but image come from the one placement
     * holder.
     */
    interface PlacementState {
        val notifyCloseToEdge: LiveData<Boolean>
        val notifyCloseToWall: LiveData<CloseToWall>
        val closeToEdgeDescriptionId: LiveData<Int>
        val closeToWallDescriptionId: LiveData<Int>
        val roomImageResourceId: LiveData<Int>
        val image: LiveData<ImageSource?>
    }
}
