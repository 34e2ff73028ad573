/*
 * Drives one source page. Two subscriptions, held in one CompositeDisposable, feed two values into
 * LiveData on the main thread: whether this sourceType is available and the device's volume. The
 * activate button asks the device to switch to sourceType. Both images are fixed at construction,
 * the source image as a plain int and the speaker image as LiveData. Subclasses that add
 * subscriptions call super.onCleared so that these two are disposed as well.
 */
package com.bramevel.marshallbt.viewmodels.player.sources;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Contract for one audio source's page of the player (fragment_source): whether the source is the
 * device's active one, the volume, and the button that makes it active.
 */
public interface BaseSourceViewModel {
    interface Inputs {

        void onActivateButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<Integer> getSpeakerImageResourceId();
        MutableLiveData<Boolean> isSourceActivated();
        MutableLiveData<Integer> getVolume();
        int getSourceTypeImage();
    }

    class Body extends ViewModel implements Inputs, Outputs {

        public final Inputs inputs = this;
        public final Outputs outputs = this;
        private final BaseDevice device;
        private final BaseDevice.SourceType sourceType;
        private final int sourceTypeImage;
        private final MutableLiveData<Integer> speakerImageResourceId = new MutableLiveData<>();
        /**
         * Starts false, so the page treats the source as not active until the first availability
         * value arrives.
         */
        private final MutableLiveData<Boolean> sourceActivated = new MutableLiveData<>(false);
        private final MutableLiveData<Integer> volume = new MutableLiveData<>();
        private final CompositeDisposable disposables = new CompositeDisposable();

        public Body(@NonNull BaseDevice device, @NonNull BaseDevice.SourceType sourceType,
                    @DrawableRes int sourceTypeImage, @DrawableRes int speakerImage) {
            this.device = device;
            this.sourceType = sourceType;
            this.sourceTypeImage = sourceTypeImage;
            speakerImageResourceId.setValue(speakerImage);
            // sourceActivated mirrors observeSourceAvailable(sourceType); tapping the activate
            // button changes it only through what this stream later emits.
            disposables.add(device.getStateController().status.observeSourceAvailable(sourceType)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(sourceActivated::setValue));
            // volume has no initial value and stays null until the first emission.
            disposables.add(device.getStateController().status.observeVolume()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(volume::setValue));
        }

        @Override
        protected void onCleared() {
            // Disposes both subscriptions; any disposable added to the container after this is
            // disposed at once.
            disposables.dispose();
        }

        @Override
        public void onActivateButtonClicked(View view) {
            // Only sends the command; sourceActivated is not changed here.
            device.getStateController().commands.setAudioSource(sourceType);
        }

        @Override
        public MutableLiveData<Integer> getSpeakerImageResourceId() {
            return speakerImageResourceId;
        }

        @Override
        public MutableLiveData<Boolean> isSourceActivated() {
            return sourceActivated;
        }

        @Override
        public MutableLiveData<Integer> getVolume() {
            return volume;
        }

        @Override
        public int getSourceTypeImage() {
            // A plain int rather than LiveData because it never changes after construction.
            return sourceTypeImage;
        }
    }
}
