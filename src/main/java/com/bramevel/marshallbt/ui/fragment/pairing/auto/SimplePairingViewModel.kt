/*
 * Drives a paged pairing walkthrough. On creation, the view model finds the device from the
 * navigation argument's deviceId, and only if that device supports SIMPLE_PAIRING does it load the
 * steps and title. The screen calls next or previous, which emits either a navigateToIndex target
 * or, at the ends, a finish or back event. The screen must then report the page it lands on
 * through onPageChanged, because that is what moves currentIndex. The title and last-step checks
 * both rely on pageCount, which is set in init.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.auto

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import app.pairing.autolist.PairingItemFactory

interface SimplePairingViewModel {

    interface PageNavigator {
        fun next()
        fun previous()
        fun onPageChanged(position: Int)
    }

    interface PairingViewState {
        fun isLastStep(index: Int): Boolean
        val pages: LiveData<List<PairingStep>>
        val backEvent: LiveData<OneShot<Unit>>
        val titleRes: LiveData<Int>
        val finishEvent: LiveData<OneShot<Unit>>
        val navigateToIndex: LiveData<OneShot<Int>>
    }

    @HiltViewModel
    class Body @Inject constructor(
        context: Application,
        savedStateHandle: SavedStateHandle,
        deviceManager: DeviceManager,
    ) : AndroidViewModel(context), PairingViewState, PageNavigator {
        /**
         * Changed only by onPageChanged and resetCurrentIndex; next and previous read it but never
         * change it, so two next calls with no page change both target the same index.
         */
        private var currentIndex: Int = 0

        private val device: BaseDevice? = deviceManager.findDevice(
            PairingFragmentArgs.fromSavedStateHandle(savedStateHandle).deviceId
        )

        val disposables = CompositeDisposable()

        private val pagesData: MutableLiveData<List<PairingStep>> =
            MutableLiveData()
        override val pages: LiveData<List<PairingStep>>
            get() = pagesData

        override val backEvent: LiveData<OneShot<Unit>>
            get() = backEventData

        override val titleRes: LiveData<Int>
            get() = titleResData

        override val finishEvent: LiveData<OneShot<Unit>>
            get() = finishEventData

        override val navigateToIndex: LiveData<OneShot<Int>>
            get() = navigateToIndexData

        private val titleResData: MutableLiveData<Int> =
            MutableLiveData()

        private val finishEventData: MutableLiveData<OneShot<Unit>> =
            MutableLiveData()

        private val navigateToIndexData: MutableLiveData<OneShot<Int>> =
            MutableLiveData()

        private val backEventData: MutableLiveData<OneShot<Unit>> =
            MutableLiveData()

        /**
         * Stays 0 when the device is missing or unsupported; isLastStep is then true only for
         * index -1, so next from index 0 emits navigateToIndex 1.
         */
        var pageCount: Int = 0

        init {
            // If there is no device or the feature is missing, pages and titleRes are never set,
            // so observers get no value.
            if (device != null && isSimplePairingSupported()) {
                val pairingItems: List<PairingStep> = PairingItemFactory.getPairingItems(
                    context, device.subType
                )
                pagesData.value = pairingItems
                titleResData.value = R.string.pairing_simple_title
                pageCount = pairingItems.size
            }
        }

        override fun next() {
            if (isLastStep(currentIndex)) {
                finishEventData.value = OneShot(Unit)
            } else {
                navigateToIndexData.value = OneShot(currentIndex + 1)
            }
        }

        override fun previous() {
            if (currentIndex == 0) {
                backEventData.value = OneShot(Unit)
            } else {
                navigateToIndexData.value = OneShot(currentIndex - 1)
            }
        }

        override fun onPageChanged(position: Int) {
            // Landing on the last page switches to the success title; any other page restores the
            // default title.
            if (isLastStep(position)) {
                titleResData.value = R.string.pairing_simple_title_successful
            } else {
                titleResData.value = R.string.pairing_simple_title
            }
            currentIndex = position
        }

        /**
         * With 3 pages, only index 2 is last; the match is exact, so an index past the end is not
         * counted as last.
         */
        override fun isLastStep(index: Int): Boolean = pageCount - 1 == index

        fun isSimplePairingSupported(): Boolean {
            return device?.stateController?.isFeatureSupported(Feature.SIMPLE_PAIRING) == true
        }

        fun resetCurrentIndex() {
            currentIndex = 0
        }
    }
}
