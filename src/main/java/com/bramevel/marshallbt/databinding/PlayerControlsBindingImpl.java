/*
 * Drives the player-control views from five bindable values: song metadata and four Boolean flags,
 * held in fields of PlayerSourcesBinding. Each setter stores its value, sets one bit in
 * mDirtyFlags under the object's lock, sends a property-change notification and requests a rebind.
 * executeBindings later takes and clears the flags and updates only the view groups whose bits are
 * set. invalidateAll sets a separate bit that every group tests, so the first pass after
 * construction writes every view. setVariable maps numeric variable ids onto the same setters.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.utils.BindingAdapters;

import media.AudioMetadata;

public class PlayerControlsBindingImpl extends PlayerSourcesBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // headerMask has no binding expression but still needs a reference, so it is placed at slot 12
    // of the 13-slot array that mapBindings fills.
    sViewsWithIds.put(R.id.headerMask, 12);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PlayerControlsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and collects the 13 views into an array by index before the
    // private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private PlayerControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means no observable fields are watched. Array slots are matched to
    // the superclass constructor parameters purely by position.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[12]
        , (ImageView) bindings[10]
        , (ImageButton) bindings[6]
        , (TextView) bindings[3]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[4]
        , (ImageButton) bindings[7]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[8]
        , (SeekBar) bindings[11]
        );
    // Clearing the tags removes the markers mapBindings used to find each view, so the views are
    // free for ordinary tags afterwards.
    this.artistName.setTag(null);
    this.volumeImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextIcon.setTag(null);
    this.noMediaInfo.setTag(null);
    this.pauseIcon.setTag(null);
    this.playIcon.setTag(null);
    this.previousIcon.setTag(null);
    this.songName.setTag(null);
    this.sourceRecycler.setTag(null);
    this.sourceSection.setTag(null);
    this.volumeSeekBar.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it again from that view.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings call fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 32 is 0x20, a bit separate from the five setter bits 0x1 to 0x10. Every group mask in
        // executeBindings includes it, so all views are rewritten.
        mDirtyFlags = 32;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a setter or from invalidateAll, means executeBindings still
        // has work to do.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is the same one the matching setter passes to notifyPropertyChanged. A value of the
    // wrong type throws ClassCastException at the cast.
    if (15 == variableId) {
      setViewModel((AudioMetadata) variable);
    }
    else if (16 == variableId) {
      setPlaying((Boolean) variable);
    }
    else if (11 == variableId) {
      setPreviousEnabled((Boolean) variable);
    }
    else if (7 == variableId) {
      setNextEnabled((Boolean) variable);
    }
    else if (20 == variableId) {
      setVolumeEnabled((Boolean) variable);
    }
    else {
      // Unknown ids leave all state unchanged and report false to the caller.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AudioMetadata songInfo) {
    this.viewModel = songInfo;
    synchronized(this) {
        // Bit 0x1 selects the artist and title texts in executeBindings.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setPlaying(@Nullable Boolean sourceListAvailable) {
    this.playing = sourceListAvailable;
    synchronized(this) {
        // Bit 0x2 controls the visibility of sourceRecycler and sourceSection.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }
  @Override
  public void setPreviousEnabled(@Nullable Boolean mediaInfoAvailable) {
    this.previousEnabled = mediaInfoAvailable;
    synchronized(this) {
        // Bit 0x4 controls the visibility of the song, artist and no-media-info texts. It also
        // sets the enabled state of the previous, play, pause and next icons and the tints of
        // previous, play and next.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setNextEnabled(@Nullable Boolean isPlaying) {
    this.nextEnabled = isPlaying;
    synchronized(this) {
        // Bit 0x8 switches between showing the pause icon and the play icon.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  @Override
  public void setVolumeEnabled(@Nullable Boolean volumeAvailable) {
    this.volumeEnabled = volumeAvailable;
    synchronized(this) {
        // Bit 0x10 controls the visibility of the volume image and seek bar.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local observable fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and cleared in one locked step. A setter that runs during the rest of
      // this method sets a fresh bit, which triggers the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AudioMetadata songInfo = viewModel;
    Boolean sourceListAvailable = playing;
    Boolean mediaInfoAvailable = previousEnabled;
    Boolean isPlaying = nextEnabled;
    Boolean volumeAvailable = volumeEnabled;
    java.lang.String songInfoArtist = null;
    java.lang.String songInfoSongTitle = null;
    int sourceVisibility = 0;
    boolean mediaInfoAvailableGetValue = false;
    int previousIconTint = 0;
    int playIconTint = 0;
    int nextIconTint = 0;
    int mediaInfoVisibility = 0;
    int noMediaInfoVisibility = 0;
    int pauseIconVisibility = 0;
    int playIconVisibility = 0;
    int volumeVisibility = 0;

    // 0x21 is the metadata bit plus the invalidate bit. With null metadata both strings stay null,
    // so both texts are cleared.
    if ((dirtyFlags & 0x21L) != 0) {
        if (songInfo != null) {
          // read songInfo.artist
          songInfoArtist = songInfo.getArtist();
          // read songInfo.songTitle
          songInfoSongTitle = songInfo.getTitle();
        }
    }
    if ((dirtyFlags & 0x22L) != 0) {
        // read sourceListAvailable.getValue()
        boolean sourceListAvailableGetValue = ViewDataBinding.safeUnbox(sourceListAvailable);
        if((dirtyFlags & 0x22L) != 0) {
            if(sourceListAvailableGetValue) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        // read sourceListAvailable.getValue() ? View.VISIBLE : View.GONE
        sourceVisibility = ((sourceListAvailableGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // read mediaInfoAvailable.getValue()
        mediaInfoAvailableGetValue = ViewDataBinding.safeUnbox(mediaInfoAvailable);
        if((dirtyFlags & 0x24L) != 0) {
            if(mediaInfoAvailableGetValue) {
                    dirtyFlags |= 0xAA080L;
            }
            else {
                    dirtyFlags |= 0x55040L;
            }
        }
        // icon tints depend on whether media information is available
        previousIconTint = ((mediaInfoAvailableGetValue) ? (ViewDataBinding.getColorFromResource(this.previousIcon, R.color.icon_tint_active)) : (ViewDataBinding.getColorFromResource(this.previousIcon, R.color.icon_tint_inactive)));
        playIconTint = ((mediaInfoAvailableGetValue) ? (ViewDataBinding.getColorFromResource(this.playIcon, R.color.play_icon_tint_active)) : (ViewDataBinding.getColorFromResource(this.playIcon, R.color.icon_tint_inactive)));
        // read mediaInfoAvailable.getValue() ? View.VISIBLE : View.GONE
        mediaInfoVisibility = ((mediaInfoAvailableGetValue) ? (View.VISIBLE) : (View.GONE));
        nextIconTint = ((mediaInfoAvailableGetValue) ? (ViewDataBinding.getColorFromResource(this.nextIcon, R.color.icon_tint_active)) : (ViewDataBinding.getColorFromResource(this.nextIcon, R.color.icon_tint_inactive)));
        // read mediaInfoAvailable.getValue() ? View.GONE : View.VISIBLE
        noMediaInfoVisibility = ((mediaInfoAvailableGetValue) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // read isPlaying.getValue()
        boolean isPlayingGetValue = ViewDataBinding.safeUnbox(isPlaying);
        if((dirtyFlags & 0x28L) != 0) {
            if(isPlayingGetValue) {
                    dirtyFlags |= 0x800200L;
            }
            else {
                    dirtyFlags |= 0x400100L;
            }
        }
        // read isPlaying.getValue() ? View.VISIBLE : View.INVISIBLE
        pauseIconVisibility = ((isPlayingGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
        // read isPlaying.getValue() ? View.INVISIBLE : View.VISIBLE
        playIconVisibility = ((isPlayingGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x30L) != 0) {
        // read volumeAvailable.getValue()
        boolean volumeAvailableGetValue = ViewDataBinding.safeUnbox(volumeAvailable);
        if((dirtyFlags & 0x30L) != 0) {
            if(volumeAvailableGetValue) {
                    dirtyFlags |= 0x200000L;
            }
            else {
                    dirtyFlags |= 0x100000L;
            }
        }
        // read volumeAvailable.getValue() ? View.VISIBLE : View.GONE
        volumeVisibility = ((volumeAvailableGetValue) ? (View.VISIBLE) : (View.GONE));
    }
    // batch finished
    if ((dirtyFlags & 0x21L) != 0) {
        // View writes come only after every value is computed, so all of them use the single
        // snapshot taken above.
        TextViewBindingAdapter.setText(this.artistName, songInfoArtist);
        TextViewBindingAdapter.setText(this.songName, songInfoSongTitle);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        this.artistName.setVisibility(mediaInfoVisibility);
        this.nextIcon.setEnabled(mediaInfoAvailableGetValue);
        BindingAdapters.setTint(this.nextIcon, nextIconTint);
        this.noMediaInfo.setVisibility(noMediaInfoVisibility);
        // The pause icon's enabled state follows the same flag as previous, play and next, not the
        // flag that picks its visibility.
        this.pauseIcon.setEnabled(mediaInfoAvailableGetValue);
        this.playIcon.setEnabled(mediaInfoAvailableGetValue);
        BindingAdapters.setTint(this.playIcon, playIconTint);
        this.previousIcon.setEnabled(mediaInfoAvailableGetValue);
        BindingAdapters.setTint(this.previousIcon, previousIconTint);
        this.songName.setVisibility(mediaInfoVisibility);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        this.volumeImage.setVisibility(volumeVisibility);
        this.volumeSeekBar.setVisibility(volumeVisibility);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        this.pauseIcon.setVisibility(pauseIconVisibility);
        this.playIcon.setVisibility(playIconVisibility);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        // Both source views share the visibility computed from the playing flag.
        this.sourceRecycler.setVisibility(sourceVisibility);
        this.sourceSection.setVisibility(sourceVisibility);
    }
  }
}
