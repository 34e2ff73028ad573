/*
 * Declares the requests a play-control service accepts for one device, each taking the TASystem to
 * address. They are grouped by feature: ANC and monitor levels, audio status, playback and volume,
 * now-playing track info, audio source, prompt sounds, custom button, ShareMe and true-wireless
 * pairing. Every method returns void, so any answer has to come back through callbacks such as
 * those declared in TAPlayControlServiceObserver. Most features pair a read with a subscribe and
 * unSubscribe call for the same TASystem.
 */
package com.tellefen.tymappplatform.TAService.TAPlayControlService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

public interface TAPlayControlServiceInterface {

    //播放控制服務 function
    void readANCStatus(TASystem system); //Read：讀取 ANC 當前模式與等級
    void writeANCMode(TASystem system , TACommonDefinitions.ANCMode ancMode);
    /**
     * The parameter name lvelValue stands as written. The interface declares no range for it or
     * for the monitor level below, so each implementation decides how out-of-range values are
     * handled.
     */
    void writeANCLevel(TASystem system , int lvelValue);
    void writeMonitorLevel(TASystem system , int monitorValue);
    void subscribeANC(TASystem system);  //  通知：callback `didReadANC`
    void unSubscribeANC(TASystem system);

    //音訊狀態監控服務 function
    void readAudioStatus(TASystem system);
    void subscribeAudioStatus(TASystem system);
    void unSubscribeAudioStatus(TASystem system);

    //播放控制服務 function
    void play(TASystem system);
    void pause(TASystem system);
    void next(TASystem system);
    void previous(TASystem system);
    void volumeUp(TASystem system);
    void volumeDown(TASystem system);
    void readPlaybackStatus(TASystem system);
    /**
     * status here and volume below are boxed Integer, unlike the int levels above, so callers can
     * pass null and implementations must cope with it.
     */
    void writePlayStatus(TASystem system ,  Integer status);
    void readVolume(TASystem system);
    void writeVolume(TASystem system ,  Integer volume);
    void subscribeVolume(TASystem system);
    void unSubscribeVolume(TASystem system);

    //正在播放歌曲資訊服務 function
    void readPlaySongTrackInfo(TASystem system);
    void subscribePlaySongTrackInfo(TASystem system);
    void unSubscribePlaySongTrackInfo(TASystem system);

    //音源控制服務 function
    void readAudioSourceStatus(TASystem system);
    /**
     * The observer's didReadAudioSource carries the same AudioSourceType enum that this switch
     * takes.
     */
    void switchAudioSourceType(TASystem system , TACommonDefinitions.AudioSourceType type);

    //裝置出廠設定服務 function
    void readAudioConfigButtonSoundStatus(TASystem system);
    void writeDeviceConfigButtonSounds(TASystem system , boolean status);
    void readAudioPowerSoundStatus(TASystem system);
    void writeDevicePowerSounds(TASystem system  , boolean status);
    void readAudioANCSoundStatus(TASystem system);
    void writeDeviceANCSounds(TASystem system  , boolean status);
    void readAudioMediaSoundStatus(TASystem system);
    void writeDeviceMediaSounds(TASystem system  , boolean status);
    

    //自訂義按鈕服務 function
    void readCustomButtonConfig(TASystem system);
    void writeCustomButtonConfig(TASystem system, TACommonDefinitions.CustomButtonActionType type);
    void subscribeCustomButtonConfig(TASystem system);
    void unSubscribeCustomButtonConfig(TASystem system);
    
    //ShareMe™服務 function
    void triggerShareMeMasterPairing(TASystem system);
    void shareMeDisconnect(TASystem system);
    void triggerShareMeSlavePairing(TASystem system);
    /**
     * The address is raw bytes; the interface fixes neither its length nor its byte order, and
     * trueWirelessMACPairing takes the same kind of array.
     */
    void pairingShareMeToMacAddress(TASystem system , byte[] address);
    void subscribeShareMeStatus(TASystem system);
    void unSubscribeShareMeStatus(TASystem system);
    void readShareMeStatus(TASystem system);

    //TrueWireless服務 function
    void trueWirelessDisconnect(TASystem system);
    void trueWirelessMACPairing(TASystem system , byte[] address);
    void trueWirelessMasterPairing(TASystem system);
    void trueWirelessSlavePairing(TASystem system);
    /**
     * The ChannelType passed here is the same enum that didUpdateTrueWireless reports back.
     */
    void trueWirelessChannelSwitch(TASystem system , TACommonDefinitions.ChannelType type);
    void subscribeTrueWirelessStatus(TASystem system);
    void unSubscribeTrueWirelessStatus(TASystem system);
    void readTrueWirelessStatus(TASystem system);
}
