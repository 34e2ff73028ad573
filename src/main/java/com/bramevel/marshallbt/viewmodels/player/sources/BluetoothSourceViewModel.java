/*
 * Adds a player to the source page for the Bluetooth source. The base Body handles availability,
 * volume and activation for SourceType.BLUETOOTH. This class adds two more subscriptions, playing
 * state and track metadata, in its own CompositeDisposable. Play and pause send setPlaying with
 * true or false. Next and previous reach the track commands only when the state controller is a
 * BLEDeviceStateController and do nothing otherwise.
 */
package com.bramevel.marshallbt.viewmodels.player.sources;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController;
import com.bramevel.marshallbt.model.player.sources.SongInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Contract for the Bluetooth source's page (fragment_bt_source with its bluetooth_player): the source
 * page of BaseSourceViewModel plus the player, which shows the device's track and plays, pauses and
 * skips on it.
 */
public interface BluetoothSourceViewModel {
    interface Inputs {

        void onPlayButtonClicked(View view);
        void onPauseButtonClicked(View view);
        void onNextButtonClicked(View view);
        void onPreviousButtonClicked(View view);
    }

    interface Outputs {

        MutableLiveData<SongInfo> getSongInfo();
        MutableLiveData<Boolean> isPlaying();
    }

    class Body extends BaseSourceViewModel.Body implements Inputs, Outputs {

        /**
         * Named separately because the inherited inputs and outputs fields already hold the base
         * class's Inputs and Outputs types.
         */
        public final Inputs playerInputs = this;
        public final Outputs playerOutputs = this;
        /**
         * Kept here as well because the base class holds its device privately.
         */
        private final BaseDevice device;
        private final MutableLiveData<SongInfo> songInfo = new MutableLiveData<>();
        private final MutableLiveData<Boolean> playing = new MutableLiveData<>(false);
        /**
         * Separate from the base class's private container; onCleared disposes both.
         */
        private final CompositeDisposable disposables = new CompositeDisposable();

        public Body(@NonNull BaseDevice device, @DrawableRes int sourceTypeImage, @DrawableRes int speakerImage) {
            super(device, BaseDevice.SourceType.BLUETOOTH, sourceTypeImage, speakerImage);
            this.device = device;
            disposables.add(device.getStateController().status.observePlaying()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(playing::setValue));
            // map runs before observeOn, on whatever thread the metadata stream emits on, and
            // reduces each item to a SongInfo of title, artist and album. Only the finished
            // SongInfo moves to the main thread for setValue.
            disposables.add(device.getStateController().status.observeAudioMetadata()
                    .map(metadata -> new SongInfo(metadata.getTitle(), metadata.getArtist(), metadata.getAlbum()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(songInfo::setValue));
        }

        @Override
        protected void onCleared() {
            // super is called first so that the base class's availability and volume subscriptions
            // end as well.
            super.onCleared();
            disposables.dispose();
        }

        @Override
        public void onPlayButtonClicked(View view) {
            // playing is not changed locally; the play and pause state follows observePlaying.
            device.getStateController().commands.setPlaying(true);
        }

        @Override
        public void onPauseButtonClicked(View view) {
            device.getStateController().commands.setPlaying(false);
        }

        // Track skips are the BLE controller's own commands, as the current player sends them
        @Override
        public void onNextButtonClicked(View view) {
            // The instanceof check guards the cast; on any other controller the tap does nothing.
            if (device.getStateController() instanceof BLEDeviceStateController) {
                ((BLEDeviceStateController) device.getStateController()).nextTrack();
            }
        }

        @Override
        public void onPreviousButtonClicked(View view) {
            if (device.getStateController() instanceof BLEDeviceStateController) {
                ((BLEDeviceStateController) device.getStateController()).previousTrack();
            }
        }

        @Override
        public MutableLiveData<SongInfo> getSongInfo() {
            return songInfo;
        }

        @Override
        public MutableLiveData<Boolean> isPlaying() {
            return playing;
        }
    }
}
