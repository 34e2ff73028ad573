/*
 * Binds five nullable inputs to a media player layout of twelve views: the current track's
 * metadata and four Boolean switches. Each setter stores its value, sets one dirty bit and asks
 * for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the affected views, so a change to one input leaves the rest alone. Bit 0x20 is the
 * full-refresh bit that invalidateAll sets, and every section of executeBindings also checks it. A
 * null Boolean counts as false.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import media.AudioMetadata;

/**
 * Dirty bits: 0x1 song info, 0x2 source list, 0x4 media info, 0x8 playing state, 0x10 volume, 0x20
 * everything.
 */
public class MediaPlayerBindingImpl extends MediaPlayerBinding  {

    /**
     * Both tables are null because the layout includes no other layouts and each bound view is
     * found by its binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout from slot 0; it has no public field, so it is held here only to clear
     * its tag.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public MediaPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 12-slot array, one slot per bound view,
        // before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MediaPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast and passed to the parent in its parameter order; a slot whose view
        // does not match the cast type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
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
        // Clearing the tags after mapping removes the binding markers that mapBindings used to
        // find these views.
        this.artistName.setTag(null);
        this.imageViewVolume.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones starting value of the dirty flags
        // with just the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x20 alone is enough when every section of
                // executeBindings tests it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included layouts, so the dirty bits alone decide whether a bind is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 8 songInfo, 9 sourceListAvailable, 6 mediaInfoAvailable, 5 isPlaying, 11 volumeAvailable
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id returns false so the caller knows the variable does not belong to this
        // layout; a known id with a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (8 == variableId) {
            setSongInfo((AudioMetadata) variable);
        }
        else if (9 == variableId) {
            setSourceListAvailable((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setMediaInfoAvailable((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setIsPlaying((java.lang.Boolean) variable);
        }
        else if (11 == variableId) {
            setVolumeAvailable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSongInfo(@Nullable AudioMetadata SongInfo) {
        // Every setter keeps the same order: store the field, set its bit under the lock, notify
        // listeners of the variable id, then request a rebind, so the scheduled pass already sees
        // the bit.
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setSourceListAvailable(@Nullable java.lang.Boolean IsSourceListAvailable) {
        this.mSourceListAvailable = IsSourceListAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setMediaInfoAvailable(@Nullable java.lang.Boolean IsMediaInfoAvailable) {
        this.mMediaInfoAvailable = IsMediaInfoAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setIsPlaying(@Nullable java.lang.Boolean IsPlaying) {
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setVolumeAvailable(@Nullable java.lang.Boolean IsVolumeAvailable) {
        this.mVolumeAvailable = IsVolumeAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are read after the lock is released; when a section below is skipped, its locals
        // keep their defaults (null, false or 0) and are never written to a view.
        AudioMetadata songInfo = mSongInfo;
        java.lang.String songInfoArtist = null;
        java.lang.String songInfoName = null;
        java.lang.Boolean sourceListAvailableBoolean = mSourceListAvailable;
        boolean sourceListAvailable = false;
        int sourceListVisibility = 0;
        java.lang.Boolean mediaInfoAvailableBoolean = mMediaInfoAvailable;
        boolean mediaInfoAvailable = false;
        int mediaInfoVisibility = 0;
        int noMediaInfoVisibility = 0;
        int playIconTint = 0;
        int nextIconTint = 0;
        int previousIconTint = 0;
        java.lang.Boolean isPlayingBoolean = mIsPlaying;
        boolean isPlaying = false;
        int pauseIconVisibility = 0;
        int playIconVisibility = 0;
        java.lang.Boolean volumeAvailableBoolean = mVolumeAvailable;
        boolean volumeAvailable = false;
        int volumeVisibility = 0;
        // Each section tests its input's bit together with 0x20. Example: after only setIsPlaying,
        // dirtyFlags is 0x8, so 0x8 & 0x21, 0x22, 0x24 and 0x30 are all 0, and only the 0x28
        // section runs.
        if ((dirtyFlags & 0x21L) != 0) {
                // A null song leaves both strings null, which clears the artist and title text.
                if (songInfo != null) {
                    songInfoArtist = songInfo.getArtist();
                    songInfoName = songInfo.getTitle();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {
                if (sourceListAvailableBoolean != null) {
                    // Unboxing happens only after the null check, so a null Boolean stays false
                    // instead of throwing.
                    sourceListAvailable = sourceListAvailableBoolean;
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(sourceListAvailable) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // GONE takes the source views out of the layout entirely when no list is
                // available.
                sourceListVisibility = ((sourceListAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
                if (mediaInfoAvailableBoolean != null) {
                    mediaInfoAvailable = mediaInfoAvailableBoolean;
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(mediaInfoAvailable) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                }
            }
                // One flag drives many views: song and artist show, the no-media message hides,
                // and the three tinted transport icons switch between their active colours and
                // grey_darkness.
                mediaInfoVisibility = ((mediaInfoAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                playIconTint = ((mediaInfoAvailable) ? (getColorFromResource(playIcon, R.color.soft_black)) : (getColorFromResource(playIcon, R.color.grey_darkness)));
                nextIconTint = ((mediaInfoAvailable) ? (getColorFromResource(nextIcon, R.color.snow_white)) : (getColorFromResource(nextIcon, R.color.grey_darkness)));
                previousIconTint = ((mediaInfoAvailable) ? (getColorFromResource(previousIcon, R.color.snow_white)) : (getColorFromResource(previousIcon, R.color.grey_darkness)));
                noMediaInfoVisibility = ((mediaInfoAvailable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
                if (isPlayingBoolean != null) {
                    isPlaying = isPlayingBoolean;
                }
            if((dirtyFlags & 0x28L) != 0) {
                if(isPlaying) {
                        dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400000L;
                }
            }
                // INVISIBLE, not GONE, so the hidden one of play and pause keeps its space and the
                // visible one does not shift. Example: isPlaying null gives false, so pause is
                // INVISIBLE and play is VISIBLE.
                pauseIconVisibility = ((isPlaying) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                playIconVisibility = ((isPlaying) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                if (volumeAvailableBoolean != null) {
                    volumeAvailable = volumeAvailableBoolean;
                }
            if((dirtyFlags & 0x30L) != 0) {
                if(volumeAvailable) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                volumeVisibility = ((volumeAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x21L) != 0) {
                // TextViewBindingAdapter.setText skips the update when the new text equals the
                // current text.
                TextViewBindingAdapter.setText(this.artistName, songInfoArtist);
                TextViewBindingAdapter.setText(this.songName, songInfoName);
        }
        // Besides visibility, the media-info flag enables or disables all four transport buttons,
        // pause included.
        if ((dirtyFlags & 0x24L) != 0) {
            this.artistName.setVisibility(mediaInfoVisibility);
            this.nextIcon.setEnabled(mediaInfoAvailable);
            this.noMediaInfo.setVisibility(noMediaInfoVisibility);
            this.pauseIcon.setEnabled(mediaInfoAvailable);
            this.playIcon.setEnabled(mediaInfoAvailable);
            this.previousIcon.setEnabled(mediaInfoAvailable);
            this.songName.setVisibility(mediaInfoVisibility);
            // setImageTintList exists only from API 21, so older devices keep the icons' existing
            // tint while enabled state and visibility still update.
            if (getBuildSdkInt() >= 21) {
                this.nextIcon.setImageTintList(Converters.convertColorToColorStateList(nextIconTint));
                this.playIcon.setImageTintList(Converters.convertColorToColorStateList(playIconTint));
                this.previousIcon.setImageTintList(Converters.convertColorToColorStateList(previousIconTint));
            }
        }
        // The volume icon and the seek bar always share one visibility.
        if ((dirtyFlags & 0x30L) != 0) {
            this.imageViewVolume.setVisibility(volumeVisibility);
            this.volumeSeekBar.setVisibility(volumeVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.pauseIcon.setVisibility(pauseIconVisibility);
            this.playIcon.setVisibility(playIconVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.sourceRecycler.setVisibility(sourceListVisibility);
            this.sourceSection.setVisibility(sourceListVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
