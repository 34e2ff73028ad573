/*
 * Declares the typed base for the player_sources layout binding. It holds final references to
 * twelve views and five bindable variables: audio metadata plus nullable Boolean flags for
 * previous, next, playing and volume. Their setters are left to a subclass. The static inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.player_sources, and the bind
 * overloads end in ViewDataBinding.bind. Each uses DataBindingUtil's default component unless one
 * is passed. Callers get an instance from these factories and then assign variables through the
 * setters.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PlayerSourcesBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Bindable fields are read by the getters below; how a value gets here is up to the implementing
   * subclass's setter.
   */
  @androidx.databinding.Bindable
  protected media.AudioMetadata viewModel;

  /**
   * The flags are boxed Booleans, so a caller can pass null as distinct from false.
   */
  @androidx.databinding.Bindable
  protected Boolean previousEnabled;

  @androidx.databinding.Bindable
  protected Boolean nextEnabled;

  @androidx.databinding.Bindable
  protected Boolean playing;

  @androidx.databinding.Bindable
  protected Boolean volumeEnabled;

  @androidx.annotation.NonNull
  public final TextView artistName;

  @androidx.annotation.NonNull
  public final ImageView handle;

  @androidx.annotation.NonNull
  public final ImageView volumeImage;

  @androidx.annotation.NonNull
  public final ImageButton nextIcon;

  @androidx.annotation.NonNull
  public final TextView noMediaInfo;

  @androidx.annotation.NonNull
  public final ImageButton pauseIcon;

  @androidx.annotation.NonNull
  public final ImageButton playIcon;

  @androidx.annotation.NonNull
  public final ImageButton previousIcon;

  @androidx.annotation.NonNull
  public final TextView songName;

  @androidx.annotation.NonNull
  public final RecyclerView sourceRecycler;

  @androidx.annotation.NonNull
  public final TextView sourceSection;

  @androidx.annotation.NonNull
  public final SeekBar volumeSeekBar;

  /**
   * _localFieldCount goes straight to the base class as the number of observed-field slots the
   * subclass uses.
   */
  protected PlayerSourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistName, ImageView handle, ImageView imageViewVolume, ImageButton nextIcon,
      TextView noMediaInfo, ImageButton pauseIcon, ImageButton playIcon, ImageButton previousIcon,
      TextView songName, RecyclerView sourceRecycler, TextView sourceSection, SeekBar volumeSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistName = artistName;
    this.handle = handle;
    // The imageViewVolume argument is stored as volumeImage.
    this.volumeImage = imageViewVolume;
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

  /**
   * The setters are abstract; each implementing subclass decides how a new value is stored and
   * applied to the views.
   */
  public abstract void setNextEnabled(@androidx.annotation.Nullable Boolean nextEnabled);

  public abstract void setPreviousEnabled(@androidx.annotation.Nullable Boolean previousEnabled);

  public abstract void setViewModel(@androidx.annotation.Nullable media.AudioMetadata viewModel);

  public abstract void setPlaying(@androidx.annotation.Nullable Boolean playing);

  public abstract void setVolumeEnabled(@androidx.annotation.Nullable Boolean volumeEnabled);

  /**
   * Returns the field as it stands, which is null until assigned.
   */
  @androidx.annotation.Nullable
  public Boolean getNextEnabled() {
    return nextEnabled;
  }

  @androidx.annotation.Nullable
  public Boolean getPreviousEnabled() {
    return previousEnabled;
  }

  @androidx.annotation.Nullable
  public media.AudioMetadata getViewModel() {
    return viewModel;
  }

  @androidx.annotation.Nullable
  public Boolean getPlaying() {
    return playing;
  }

  @androidx.annotation.Nullable
  public Boolean getVolumeEnabled() {
    return volumeEnabled;
  }

  @androidx.annotation.NonNull
  public static PlayerSourcesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static PlayerSourcesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static PlayerSourcesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // Inflates R.layout.player_sources through the given component and returns its binding as this
    // type.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.player_sources, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static PlayerSourcesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.player_sources, null, false, component);
  }

  public static PlayerSourcesBinding bind(@androidx.annotation.NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerSourcesBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Looks up the binding for view against R.layout.player_sources and casts it to this type.
    return (PlayerSourcesBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.player_sources);
  }
}
