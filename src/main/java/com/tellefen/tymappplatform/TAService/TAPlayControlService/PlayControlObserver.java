package com.tellefen.tymappplatform.TAService.TAPlayControlService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ANCMode;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.AudioSourceType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ChannelType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.CustomButtonActionType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.PlayBackStatusType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.ShareMeStatusType;
import com.tellefen.tymappplatform.utils.TACommonDefinitions.TWSStatusType;

/**
 * Callbacks a play-control service delivers to its observers; each one names the device the change
 * came from.
 */
public interface PlayControlObserver extends TAServiceObserver {
	// The callback when play status has been changed
	void onPlayStateChanged(DeviceInfo2 device, boolean canPlay);

	// The callback when track's info has been changed
	void onTrackInfoChanged(DeviceInfo2 device, SongTrackInfo songTrackInfo);

	// The callback when the repeat play mode changed
	void onRepeatModeChanged(DeviceInfo2 device, boolean enabled);

	// The callback when the shuffle play mode changed
	void onShuffleModeChanged(DeviceInfo2 device, boolean enabled);

	// The callback when the Band Levels of the EQ has been changed
	void onBandLevelsChanged(DeviceInfo2 device, int[] bandLevelList);

	// The callback when the audio source of the device has been changed
	void onAudioSourceChanged(DeviceInfo2 device,
			AudioSourceType audioSourceType);

	void onCustomButtonAction(DeviceInfo2 device,
			CustomButtonActionType actionType);

	/**
	 * The target device is given as a string, unlike the byte array used for the TWS peer.
	 */
	void onShareMeStatusChanged(DeviceInfo2 device,
			ShareMeStatusType shareMeStatus, String targetDeviceInfo);

	void onVolumeChanged(DeviceInfo2 device, int volume);

	/**
	 * The peer address arrives as a raw byte array, not as a formatted string.
	 */
	void onTwsStatusChanged(DeviceInfo2 device, TWSStatusType twsStatusType,
			ChannelType channel, byte[] peerAddress);

	void onBatteryLevelChanged(DeviceInfo2 device, int level);

	void onMicStateChanged(DeviceInfo2 device, boolean connected);
	
	/**
	 * Reports several playback states in a single call instead of one callback per field.
	 */
	void onPlaybackSnapshotChanged(DeviceInfo2 device,
			AudioSourceType audioSourceType, PlayBackStatusType playBackStatusType,
			int volume, boolean canPlay, boolean repeatEnabled,
			boolean shuffleEnabled, boolean micConnected);

	void onAncModeChanged(DeviceInfo2 deviceInfo, ANCMode ancMode, int ancSwitchState, int ancNumber);

	void onPlayBackStatusChanged(DeviceInfo2 device, PlayBackStatusType playBackStatusType);

	// The callback when the audio ANC value has been read
	void onAudioAncChanged(DeviceInfo2 device, int value);

	// The callbacks when a sound setting (power, media, ANC, config button sound) has been read
	void onAudioPowerSoundChanged(DeviceInfo2 device, boolean enabled);

	void onAudioMediaSoundChanged(DeviceInfo2 device, boolean enabled);

	void onAudioAncSoundChanged(DeviceInfo2 device, boolean enabled);

	void onConfigButtonSoundChanged(DeviceInfo2 device, boolean enabled);
}
