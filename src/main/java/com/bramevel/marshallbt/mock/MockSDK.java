/*
 * Simulates the speaker SDK with worker threads and fixed sleeps. discoverSpeakers() reports the
 * devices already held, then on a new thread loads the remote config, swaps it in, waits its scan
 * delay, optionally starts a loop that adds a random speaker every five seconds, and reports the
 * device list. startStatusCheck() sets the flag that ends that loop, and setVolume() confirms and
 * then notifies the per-device listener that each MockDeviceState registers. The config starts as
 * an empty default, so no devices appear until a load succeeds or setConfig supplies one.
 */
package com.bramevel.marshallbt.mock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.model.device.BaseDevice;
import com.bramevel.marshallbt.model.device.DeviceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.simple.parser.ParseException;

public class MockSDK {

    private static final String TAG = "q";
    private static final int DEFAULT_SCAN_DELAY = 10;
    private static final int STEP_DELAY_LONG = 20;
    private static final int STEP_DELAY_SHORT = 10;
    /**
     * Written by MockDeviceState on the caller's thread and read by volume worker threads, which
     * is why it is a synchronized map; it holds at most one listener per device.
     */
    Map<BaseDevice, VolumeChangeListener> playControlListeners = Collections.synchronizedMap(new HashMap<>());
    private MockConfig config;
    /**
     * Volatile so the loop thread sees the value set by the finishDiscovery thread. Nothing resets
     * it, so a loop started after it is set ends without adding a device.
     */
    private volatile boolean discoveryDone;

    public MockSDK() {
        initDefaultConfig();
    }

    /**
     * Runs on its own thread: about 10 ms to the confirmation, then about 20 ms more before the
     * device's volume listener gets the value. If no listener is registered, the change is
     * dropped.
     */
    private void deliverVolumeChange(ResponseListener playResponseListener, BaseDevice deviceWrapper, int volume) {
        sleepQuietly(STEP_DELAY_SHORT);
        if (playResponseListener != null) {
            playResponseListener.onResponse(true);
        }
        sleepQuietly(STEP_DELAY_LONG);
        VolumeChangeListener playControlListener = playControlListeners.get(deviceWrapper);
        if (playControlListener != null) {
            playControlListener.onVolumeChanged(deviceWrapper, volume);
        }
    }

    private void startDiscoveryLoop(SpeakerDiscoveryListener speakerDiscoveryListener) {
        discoverRandomSpeakers(speakerDiscoveryListener);
    }

    private void loadRemoteConfig(SpeakerDiscoveryListener speakerDiscoveryListener) {
        try {
            setConfig(new MockConfigLoader(this).fetchConfig());
            // The wait happens only after a successful fetch; the config has already been
            // replaced, so an interrupt here still keeps the new config.
            Thread.sleep(config.getScanDelay());
            if (config.isContinuousScan()) {
                new Thread(() -> startDiscoveryLoop(speakerDiscoveryListener)).start();
            }
        } catch (InterruptedException | IOException | ParseException e) {
            e.printStackTrace();
            timber.log.Timber.w("Error while getting remote configuration, default config used");
        }
        // The report runs even after a failed load, so that case still produces a list, possibly
        // an empty one.
        if (speakerDiscoveryListener != null) {
            speakerDiscoveryListener.onDevicesFound(config.getDevices());
        }

    }

    private void finishDiscovery(ResponseListener responseListener) {
        // The confirmation is sent before discoveryDone is set.
        sleepQuietly(100);
        if (responseListener != null) {
            responseListener.onResponse(true);
        }
        discoveryDone = true;
    }

    private void initDefaultConfig() {
        List<BaseDevice> deviceList = new ArrayList<>();
        List<String> updateDevices = new ArrayList<>();
        config = new MockConfig.MockConfigBuilder()
                .setScanDelay(DEFAULT_SCAN_DELAY)
                .setDevices(deviceList)
                .setContinuousScan(false)
                .setUpdateDevices(updateDevices)
                .build();
    }

    // Keeps adding a random mock speaker every few seconds until discovery is finished
    private void discoverRandomSpeakers(@Nullable SpeakerDiscoveryListener speakerDiscoveryListener) {
        // The flag is checked only before each five-second wait, so one more speaker can still be
        // added after discovery ends.
        while (!discoveryDone) {
            sleepQuietly(5000);
            // The id is a random number from 0 to 99,999, so two speakers can get the same id;
            // every speaker gets the same fixed name.
            BaseDevice baseDeviceWrapper = new MockSpeaker(new DeviceInfo(String.valueOf(new Random().nextInt(100_000)), DeviceInfo.DeviceType.MOCK, DeviceInfo.DeviceGroup.SPEAKER, "RANDOM_", DeviceInfo.DeviceColor.P1), this);
            baseDeviceWrapper.getBaseDeviceStateController().commands.setPlaying(false);
            // Unlike loaded devices, these start MockDeviceState's one-second CONNECTING step.
            baseDeviceWrapper.getBaseDeviceStateController().commands.onConnectionStateChanged(BaseDevice.ConnectionState.CONNECTED);
            // Appends to the live config list, so that list must be mutable; the default config
            // and the loader both build ArrayLists. The listener then receives the whole list
            // again, not just the new speaker.
            config.getDevices().add(baseDeviceWrapper);
            if (speakerDiscoveryListener != null) {
                speakerDiscoveryListener.onDevicesFound(config.getDevices());
            }
        }
    }

    private void sleepQuietly(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void setVolume(@NonNull BaseDevice deviceWrapper, int volume, @Nullable ResponseListener responseListener) {
        new Thread(() -> deliverVolumeChange(responseListener, deviceWrapper, volume)).start();
    }

    public void setConfig(@NonNull MockConfig config) {
        this.config = config;
    }

    public void discoverSpeakers(@Nullable final SpeakerDiscoveryListener speakerDiscoveryListener) {
        // Devices already held are reported at once, before a fresh load starts; with the empty
        // default, nothing is reported until the worker finishes.
        if (config.getDevices().size() > 0 && speakerDiscoveryListener != null) {
            speakerDiscoveryListener.onDevicesFound(config.getDevices());
        }
        new Thread(() -> loadRemoteConfig(speakerDiscoveryListener)).start();
    }

    public void registerPlayControlListener(@NonNull BaseDevice deviceWrapper, @NonNull VolumeChangeListener playControlListener) {
        // The first registration for a device wins; later ones are ignored.
        if (!playControlListeners.containsKey(deviceWrapper)) {
            playControlListeners.put(deviceWrapper, playControlListener);
        }
    }

    public void startStatusCheck(@Nullable final ResponseListener playResponseListener) {
        new Thread(() -> finishDiscovery(playResponseListener)).start();
    }

}
