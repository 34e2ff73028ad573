/*
 * Holds typed references to the views of the mini_player layout: text views for song title, artist
 * and source, a source icon, play and pause image buttons, two linear layouts and a
 * constraint-layout barrier. The static inflate and bind factories mirror each other. The
 * overloads without a component argument supply DataBindingUtil's default component and delegate
 * to the @Deprecated overloads. Those hand R.layout.mini_player to ViewDataBinding and cast the
 * binding it returns. No view contents are set here; the class only keeps the references.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class MiniPlayerBinding extends ViewDataBinding {


    /**
     * Views are matched to fields purely by parameter position. Neighbouring parameters often
     * share a type, as the TextView and LinearLayout ones do, so a caller passing them in a
     * different order would store them under the wrong fields with no compile error.
     */
    protected MiniPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView miniPlayerArtist, LinearLayout miniPlayerBluetooth, Barrier miniPlayerButtonBarrier,
        LinearLayout miniPlayerMediaInformationAvailable, TextView miniPlayerMediaInformationUnavailable,
        TextView miniPlayerSongTitle, ImageView miniPlayerSourceIcon,
        TextView miniPlayerSourceIndicator, TextView miniPlayerSourceLabel,
        ImageButton pauseButton, ImageButton playButton) {
        // The base class must record the root and local field count before any field here is used.
        super(_bindingComponent, _root, _localFieldCount);
        this.miniPlayerArtist = miniPlayerArtist;
        this.miniPlayerBluetooth = miniPlayerBluetooth;
        this.miniPlayerButtonBarrier = miniPlayerButtonBarrier;
        this.miniPlayerMediaInformationAvailable = miniPlayerMediaInformationAvailable;
        this.miniPlayerMediaInformationUnavailable = miniPlayerMediaInformationUnavailable;
        this.miniPlayerSongTitle = miniPlayerSongTitle;
        this.miniPlayerSourceIcon = miniPlayerSourceIcon;
        this.miniPlayerSourceIndicator = miniPlayerSourceIndicator;
        this.miniPlayerSourceLabel = miniPlayerSourceLabel;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
    }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the default component. With a null root nothing is attached, even when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.mini_player producing a binding of this type.
    return (MiniPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mini_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MiniPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return (MiniPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.mini_player, null, false, component);
  }

  public static MiniPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MiniPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating one; the view must be the root of a mini_player
    // layout.
    return (MiniPlayerBinding)ViewDataBinding.bind(component, view, R.layout.mini_player);
  }

  @NonNull
  public final TextView miniPlayerArtist;

  @NonNull
  public final LinearLayout miniPlayerBluetooth;

  /**
   * A Barrier positions itself against the edges of the views it references. Its reference list
   * comes from the layout, not from this class.
   */
  @NonNull
  public final Barrier miniPlayerButtonBarrier;

  @NonNull
  public final LinearLayout miniPlayerMediaInformationAvailable;

  @NonNull
  public final TextView miniPlayerMediaInformationUnavailable;

  @NonNull
  public final TextView miniPlayerSongTitle;

  @NonNull
  public final ImageView miniPlayerSourceIcon;

  @NonNull
  public final TextView miniPlayerSourceIndicator;

  @NonNull
  public final TextView miniPlayerSourceLabel;

  /**
   * pauseButton and playButton are separate ImageButtons. This class keeps no state linking them,
   * so any switching between them is done by callers.
   */
  @NonNull
  public final ImageButton pauseButton;

  @NonNull
  public final ImageButton playButton;
}
