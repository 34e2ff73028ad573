/*
 * Drives a placement-compensation screen by reading the speaker's SoldaNoEQ from the connected
 * device, deriving images and description ids from it, and writing user changes back. Every
 * derived output is a map of one private LiveData, _soldaNo, so a single update refreshes them all
 * together. _soldaNo is filled either by the device-status subscription made in onDeviceConnected
 * or locally by writeSoldaNo. Subscriptions are kept in the inherited disposables.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceResourceProvider
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.services.DeviceService

/**
 * The speaker's room placement is a single SoldaNoEQ value that combines an edge flag and a
 * wall setting.
 */
interface SoldaNoViewModel {
    interface Inputs {
        fun onSpeakerCloseToWallChanged(closeToWall: CloseToWall)
        fun onSpeakerCloseToEdgeChanged(isCloseToEdge: Boolean)
    }
    interface Outputs {
        val speakerImageResourceId: LiveData<Int>
        val roomImageResourceId: LiveData<Int>
        val closeToEdgeDescriptionId: LiveData<Int>
        val closeToWallDescriptionId: LiveData<Int>
        val notifyCloseToWall: LiveData<CloseToWall>
        val notifyCloseToEdge: LiveData<Boolean>
    }

    /**
     * Uses the device, disposables, initDevice and onDeviceConnected members inherited from
     * BaseDeviceViewModel.
     */
    class Body(app: Application, deviceId: String) : BaseDeviceViewModel(app, deviceId), Inputs, Outputs {
        val inputs: Inputs = this
        val outputs: Outputs = this

        private val _speakerImageResourceId = MutableLiveData<Int>()
        override val speakerImageResourceId: LiveData<Int>
            get() = _speakerImageResourceId

        /**
         * Empty until the device reports a value or the user changes one. Until then, every mapped
         * output below emits nothing.
         */
        private val _soldaNo = MutableLiveData<SoldaNoEQ>()

        init {
            // Kotlin runs initializers in the order they are written, so this runs before the
            // mapped outputs below are created. Both backing LiveData fields above already exist
            // at this point.
            initDevice(deviceId)
        }

        override val roomImageResourceId: LiveData<Int> = _soldaNo.map { soldaNo -> getRoomImageResourceId(soldaNo) }

        override val closeToEdgeDescriptionId: LiveData<Int> = _soldaNo.map { soldaNo -> getEdgeDescription(soldaNo) }

        override val closeToWallDescriptionId: LiveData<Int> = _soldaNo.map { soldaNo -> getWallDescription(soldaNo) }

        override val notifyCloseToWall: LiveData<CloseToWall> = _soldaNo.map { it.closeToWall }
        override val notifyCloseToEdge: LiveData<Boolean>    = _soldaNo.map { it.closeToEdge }

        override fun onSpeakerCloseToWallChanged(closeToWall: CloseToWall) {
            // Keeps the current edge flag and defaults to close to edge when no value is known
            // yet. For example, if the current value is FAR_EDGE_FREE and the user picks WALL, the
            // lookup is find(false, WALL).
            writeSoldaNo(SoldaNoEQ.find(_soldaNo.value?.closeToEdge ?: true, closeToWall))
        }

        override fun onSpeakerCloseToEdgeChanged(isCloseToEdge: Boolean) {
            // Keeps the current wall setting and defaults to FREE when no value is known, so
            // changing the edge flag leaves the wall choice alone.
            writeSoldaNo(SoldaNoEQ.find(isCloseToEdge, _soldaNo.value?.closeToWall?: CloseToWall.FREE))
        }

        /**
         * The observer is attached before the read is requested, so the value the read produces
         * reaches _soldaNo.
         */
        override fun onDeviceConnected() {
            // The speaker image is set once on each connection and does not depend on the
            // placement value.
            _speakerImageResourceId.setValue(DeviceResourceProvider.getImageResourceId(device, DeviceService.DeviceImageType.PLACEMENT_COMPENSATION))
            initSoldaNoObserver()
            device?.baseDeviceStateController?.commands?.requestSoldaNo()
        }

        /**
         * The edge flag chooses between the edge and floor images, and the wall setting chooses
         * wall, corner or free.
         */
        private fun getRoomImageResourceId(soldaNo: SoldaNoEQ): Int {
            // Every SoldaNoEQ value needs a branch, because the function has no fallback
            // return.
            when (soldaNo) {
                SoldaNoEQ.CLOSE_EDGE_WALL -> { return R.drawable.placement_compensation_edge_wall }

                SoldaNoEQ.CLOSE_EDGE_CORNER -> { return R.drawable.placement_compensation_edge_corner }

                SoldaNoEQ.CLOSE_EDGE_FREE -> { return R.drawable.placement_compensation_edge_free }

                SoldaNoEQ.FAR_EDGE_WALL -> { return R.drawable.placement_compensation_floor_wall }

                SoldaNoEQ.FAR_EDGE_CORNER -> { return R.drawable.placement_compensation_floor_corner }

                SoldaNoEQ.FAR_EDGE_FREE -> { return R.drawable.placement_compensation_floor_free }
            }
        }

        private fun initSoldaNoObserver() {
            // Each emission replaces _soldaNo through setValue, which LiveData accepts only on the
            // main thread, so the stream must emit there.
            device?.baseDeviceStateController?.status?.observeSoldaNo()?.subscribe { _soldaNo.setValue(it) }?.let { disposables.add(it) }
        }

        /**
         * Only the edge flag matters here: true gives the edge text and false gives the floor
         * text.
         */
        private fun getEdgeDescription(soldaNo: SoldaNoEQ): Int {
            return if (soldaNo.closeToEdge) {
                R.string.placement_correction_screen_list_description_edge
            } else {
                R.string.placement_correction_screen_list_description_floor
            }
        }

        private fun getWallDescription(soldaNo: SoldaNoEQ): Int {
            // Depends only on closeToWall, so two values that differ only in their edge flag get
            // the same description.
            when (soldaNo.closeToWall) {
                CloseToWall.FREE -> {
                    return R.string.placement_correction_screen_list_description_free
                }
                CloseToWall.WALL -> {
                    return R.string.placement_correction_screen_list_description_wall
                }
                CloseToWall.CORNER -> {
                    return R.string.placement_correction_screen_list_description_corner
                }
            }
        }

        private fun writeSoldaNo(soldaNo: SoldaNoEQ) {
            // The local value is set first, so the screen updates without waiting for the device.
            // If no device or controller is present, only this local value changes.
            _soldaNo.value = soldaNo
            device?.baseDeviceStateController?.commands?.setSoldaNo(soldaNo)
        }
    }
}
