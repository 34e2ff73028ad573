/*
 * Declares the media player screen's typed views and five bindable variables: the current song's
 * AudioMetadata and four Boolean switches for media info, playback state, source list and volume
 * availability. Callers inflate or bind through the static factories for the media_player layout,
 * then push state in through the setters, which a subclass implements; each getter returns its
 * stored field as is, so it stays null until something writes that field. The eleven view fields
 * are fixed at construction and taken in parameter order. Overloads without a component argument
 * use DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import media.AudioMetadata;

public abstract class MediaPlayerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView artistName;

  @NonNull
  public final android.widget.ImageView imageViewVolume;

  @NonNull
  public final android.widget.ImageButton nextIcon;

  @NonNull
  public final android.widget.TextView noMediaInfo;

  @NonNull
  public final android.widget.ImageButton pauseIcon;

  @NonNull
  public final android.widget.ImageButton playIcon;

  @NonNull
  public final android.widget.ImageButton previousIcon;

  @NonNull
  public final android.widget.TextView songName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView sourceRecycler;

  @NonNull
  public final android.widget.TextView sourceSection;

  @NonNull
  public final android.widget.SeekBar volumeSeekBar;

  /**
   * Metadata of the song to show; protected so a subclass can write it.
   */
  @Bindable
  protected AudioMetadata mSongInfo;

  /**
   * The flags are Boolean objects, so null, their initial value, is a third state beside true and
   * false that readers must handle before unboxing.
   */
  @Bindable
  protected Boolean mMediaInfoAvailable;

  @Bindable
  protected Boolean mIsPlaying;

  @Bindable
  protected Boolean mSourceListAvailable;

  @Bindable
  protected Boolean mVolumeAvailable;

  /**
   * Stores each view as passed; a wrong order in a subclass call puts views into the wrong fields,
   * and the types catch this only where they differ, so swapping two ImageButtons would go
   * unnoticed.
   */
  protected MediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView artistName, android.widget.ImageView imageViewVolume,
      android.widget.ImageButton nextIcon, android.widget.TextView noMediaInfo,
      android.widget.ImageButton pauseIcon, android.widget.ImageButton playIcon,
      android.widget.ImageButton previousIcon, android.widget.TextView songName,
      androidx.recyclerview.widget.RecyclerView sourceRecycler, android.widget.TextView sourceSection,
      android.widget.SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.imageViewVolume = imageViewVolume;
    this.nextIcon = nextIcon;
    this.noMediaInfo = noMediaInfo;
    this.pauseIcon = pauseIcon;
    this.playIcon = playIcon;
    this.previousIcon = previousIcon;
    this.songName = songName;
    this.sourceRecycler = sourceRecycler;
    this.sourceSection = sourceSection;
    this.volumeSeekBar = volumeSeekBar;
  }

  public abstract void setSongInfo(@Nullable AudioMetadata songInfo);

  @Nullable
  public AudioMetadata getSongInfo() {
    return mSongInfo;
  }

  public abstract void setMediaInfoAvailable(@Nullable Boolean mediaInfoAvailable);

  @Nullable
  public Boolean getMediaInfoAvailable() {
    return mMediaInfoAvailable;
  }

  /**
   * Accepts null, and getIsPlaying hands back whatever is in mIsPlaying without conversion.
   */
  public abstract void setIsPlaying(@Nullable Boolean isPlaying);

  @Nullable
  public Boolean getIsPlaying() {
    return mIsPlaying;
  }

  public abstract void setSourceListAvailable(@Nullable Boolean sourceListAvailable);

  @Nullable
  public Boolean getSourceListAvailable() {
    return mSourceListAvailable;
  }

  /**
   * Like the other four setters this is abstract here, while the getters read only the protected
   * fields.
   */
  public abstract void setVolumeAvailable(@Nullable Boolean volumeAvailable);

  @Nullable
  public Boolean getVolumeAvailable() {
    return mVolumeAvailable;
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to media_player, so every factory yields a binding for that one
    // layout.
    return ViewDataBinding.<MediaPlayerBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.media_player, root, attachToRoot, component);
  }

  @NonNull
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return ViewDataBinding.<MediaPlayerBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.media_player, null, false, component);
  }

  public static MediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this view and layout id is cast to this type.
    return (MediaPlayerBinding)bind(component, view, com.bramevel.marshallbt.R.layout.media_player);
  }
}
