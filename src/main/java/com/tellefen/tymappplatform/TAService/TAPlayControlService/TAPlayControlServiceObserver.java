/*
 * Declares the callbacks a listener implements to receive play-control results for a given
 * TASystem. Each callback mirrors a feature group of TAPlayControlServiceInterface, with values
 * typed as enums, ints, booleans, byte arrays or a SongTrackInfo. It extends TAServiceObserver, so
 * a TAService subclass can hold it in its observer list.
 */
package com.tellefen.tymappplatform.TAService.TAPlayControlService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

public interface TAPlayControlServiceObserver extends TAServiceObserver {

    //播放控制服務 callback
    void didReadANC (TASystem system, TACommonDefinitions.ANCMode mode ,int ancLevel, int moniterValue);
    void didReadAudioANC(TASystem system ,  int value);

    //音訊狀態監控服務 callback
    void didUpdateAudioStatus
    (TASystem system ,
     TACommonDefinitions.AudioSourceType audioSourceType ,
     TACommonDefinitions.PlayBackStatusType playBackStatusType ,
     int moniterValue ,
     boolean ancMode ,
     boolean trueWirelessMode ,
     boolean shareMeMode ,
     boolean powerMode);

    //播放控制服務 callback
    void didReadAudioPlayback(TASystem system ,  TACommonDefinitions.PlayBackStatusType playBackStatusType );
    void didUpdateVolume(TASystem system,  int volume);

    //正在播放歌曲資訊服務 callback
    void didUpdatePlaySongTrackInfo(TASystem system  , SongTrackInfo songTrackInfo);

    //音源控制服務 callback
    void didReadAudioSource(TASystem system , TACommonDefinitions.AudioSourceType audioSourceType);

    //裝置出廠設定服務 callback
    void didReadAudioConfigButtonSound(TASystem system ,  boolean status);
    void didReadAudioPowerSound(TASystem system ,  boolean status);
    void didReadAudioANCSound(TASystem system ,  boolean status);
    void didReadAudioOtherSound(TASystem system ,  boolean status);


    //自訂義按鈕服務 callback
    void wasCustomButtonPressed(TASystem system ,  TACommonDefinitions.CustomButtonActionType type);

    //ShareMe™服務 callback
    void didUpdateShareMe(TASystem system , TACommonDefinitions.ShareMeStatusType status, String data );

    //TrueWireless服務 callback
    void didUpdateTrueWireless(TASystem system , TACommonDefinitions.TWSStatusType status , TACommonDefinitions.ChannelType channelType ,  byte[] macAddress );

    //測試服務 callback
    void didUpdateTonesEQ(TASystem system , int[] data);


}
