/*
 * Binds a placement settings screen to a SoldaNoViewModel.Body. Five LiveData outputs of its
 * PlacementState drive the views: a room image id, a close-to-edge description id, a close-to-edge
 * boolean, a close-to-wall description id and a CloseToWall choice. Together they fill a room
 * image, two description texts, an on/off radio pair and a free/wall/corner radio set. Each
 * LiveData has its own dirty bit (1, 2, 4, 8, 16), setViewModel sets 32, and invalidateAll sets
 * 64. executeBindings reads only the outputs whose masks hit a set bit and updates only their
 * views. Clicks on the five radios reach onViewClicked through ClickListener source ids 1 to 5,
 * which call PlacementActions.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.generated.callback.ClickListener;
import com.bramevel.marshallbt.model.devicesettings.CloseToWall;
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class SoldaNoBindingImpl extends SoldaNoFragmentBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts five views found by id into slots 9 to 13. Slots 0 to 8 are located through layout
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Source id 1, notify-on radio. mCallback54 to mCallback57 carry ids 2 to 5 for notify-off,
     * free, wall and corner.
     */
    @Nullable
    private final View.OnClickListener mCallback53;

    @Nullable
    private final View.OnClickListener mCallback54;

    @Nullable
    private final View.OnClickListener mCallback55;

    @Nullable
    private final View.OnClickListener mCallback56;

    @Nullable
    private final View.OnClickListener mCallback57;

    @NonNull
    private final ConstraintLayout mRootLayout;

    @NonNull
    private final RadioButton mCornerRadio;

    @NonNull
    private final RadioButton mFreeRadio;

    @NonNull
    private final RadioButton mNotifyOffRadio;

    @NonNull
    private final RadioButton mNotifyOnRadio;

    @NonNull
    private final RadioButton mWallRadio;
    /**
     * Bits 1, 2, 4, 8 and 16 mark the five LiveData outputs, 32 a new view model, and 64 a full
     * rebind. Zero means nothing is pending.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.controls_card, 9);
        sViewsWithIds.put(R.id.notify_card_control, 10);
        sViewsWithIds.put(R.id.notify_card_title, 11);
        sViewsWithIds.put(R.id.wall_card_control, 12);
        sViewsWithIds.put(R.id.wall_card_title, 13);
    }

    public SoldaNoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indexes 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SoldaNoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, ids 0 to 4, one per LiveData output.
        super(bindingComponent, root, 5, (ImageView) bindings[9], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[13], (RadioGroup) bindings[10], (RadioGroup) bindings[12]);
        // All bits are set during construction. invalidateAll replaces this with 64.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout = constraintLayout;
        constraintLayout.setTag(null);
        RadioButton radioButton = (RadioButton) bindings[2];
        this.mNotifyOnRadio = radioButton;
        radioButton.setTag(null);
        RadioButton radioButton2 = (RadioButton) bindings[3];
        this.mNotifyOffRadio = radioButton2;
        radioButton2.setTag(null);
        RadioButton radioButton3 = (RadioButton) bindings[5];
        this.mFreeRadio = radioButton3;
        radioButton3.setTag(null);
        RadioButton radioButton4 = (RadioButton) bindings[6];
        this.mWallRadio = radioButton4;
        radioButton4.setTag(null);
        RadioButton radioButton5 = (RadioButton) bindings[7];
        this.mCornerRadio = radioButton5;
        radioButton5.setTag(null);
        this.roomImage.setTag(null);
        this.screenListDescription.setTag(null);
        this.screenSecondaryListDescription.setTag(null);
        setRootTag(root);
        // The listeners must exist before the first pass, because that pass carries bit 64 and
        // attaches them to the radios.
        this.mCallback55 = new ClickListener(this, 3);
        this.mCallback53 = new ClickListener(this, 1);
        this.mCallback56 = new ClickListener(this, 4);
        this.mCallback54 = new ClickListener(this, 2);
        this.mCallback57 = new ClickListener(this, 5);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Only 64 is set, but every mask in executeBindings includes 0x40, so a full rebind
            // refreshes every view.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 19 is the only variable accepted, and it is the same id setViewModel announces.
        if (19 != variableId) {
            return false;
        }
        setViewModel((SoldaNoViewModel.Body) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local field ids match the ids passed to updateLiveDataRegistration in
        // executeBindings. An unknown id returns false.
        if (localFieldId == 0) {
            return onChangeViewModelOutputsRoomImageResourceId((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelOutputsCloseToEdgeDescriptionId((LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelOutputsNotifyCloseToEdge((LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelOutputsCloseToWallDescriptionId((LiveData) object, fieldId);
        }
        if (localFieldId != 4) {
            return false;
        }
        return onChangeViewModelOutputsNotifyCloseToWall((LiveData) object, fieldId);
    }

    /**
     * Like its four siblings, this reacts only to fieldId 0 and sets one bit. Here bit 1 makes the
     * next pass redo the room image alone.
     */
    private boolean onChangeViewModelOutputsRoomImageResourceId(LiveData<Integer> viewModelOutputsRoomImageResourceId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelOutputsCloseToEdgeDescriptionId(LiveData<Integer> viewModelOutputsCloseToEdgeDescriptionId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelOutputsNotifyCloseToEdge(LiveData<Boolean> viewModelOutputsNotifyCloseToEdge, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelOutputsCloseToWallDescriptionId(LiveData<Integer> viewModelOutputsCloseToWallDescriptionId, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelOutputsNotifyCloseToWall(LiveData<CloseToWall> viewModelOutputsNotifyCloseToWall, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // com.bramevel.marshallbt.databinding.SoldaNoFragmentBinding
    public void setViewModel(@Nullable SoldaNoViewModel.Body viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 lies in every mask, so a new view model re-reads all five outputs and
            // re-registers their observers.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SoldaNoViewModel.Body body = this.viewModel;
        int roomImageResourceId;
        Integer closeToEdgeDescriptionId;
        boolean notifyCloseToEdge;
        boolean notNotifyCloseToEdge;
        Integer closeToWallDescriptionId;
        boolean isCorner;
        boolean isFree;
        boolean isWall;
        // 0x7f covers all seven bits. With none set, every value takes its default and only the
        // listener setup can run.
        if ((0x7fL & dirtyFlags) != 0L) {
            SoldaNoViewModel.PlacementState outputs;
            if (body != null) {
                outputs = body.getState();
            } else {
                outputs = null;
            }
            // 0x61 is bits 1, 32 and 64. For example, if only the close-to-edge flag changed, the
            // flags are 4: 4 & 0x61 is 0, so this block is skipped, while 4 & 0x64 is 4, so the
            // radio pair below is refreshed.
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<Integer> roomImageResourceIdData;
                if (outputs != null) {
                    roomImageResourceIdData = outputs.getRoomImageResourceId();
                } else {
                    roomImageResourceIdData = null;
                }
                updateLiveDataRegistration(0, roomImageResourceIdData);
                // A missing LiveData or a null value unboxes to 0.
                roomImageResourceId = ViewDataBinding.safeUnbox(roomImageResourceIdData != null ? roomImageResourceIdData.getValue() : null);
            } else {
                roomImageResourceId = 0;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData<Integer> closeToEdgeDescriptionIdData;
                if (outputs != null) {
                    closeToEdgeDescriptionIdData = outputs.getCloseToEdgeDescriptionId();
                } else {
                    closeToEdgeDescriptionIdData = null;
                }
                updateLiveDataRegistration(1, closeToEdgeDescriptionIdData);
                if (closeToEdgeDescriptionIdData != null) {
                    closeToEdgeDescriptionId = closeToEdgeDescriptionIdData.getValue();
                } else {
                    closeToEdgeDescriptionId = null;
                }
            } else {
                closeToEdgeDescriptionId = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<Boolean> notifyCloseToEdgeData;
                if (outputs != null) {
                    notifyCloseToEdgeData = outputs.getNotifyCloseToEdge();
                } else {
                    notifyCloseToEdgeData = null;
                }
                updateLiveDataRegistration(2, notifyCloseToEdgeData);
                // A null value unboxes to false, which leaves the notify-off radio checked and
                // notify-on unchecked.
                notifyCloseToEdge = ViewDataBinding.safeUnbox(notifyCloseToEdgeData != null ? notifyCloseToEdgeData.getValue() : null);
                notNotifyCloseToEdge = ViewDataBinding.safeUnbox(!notifyCloseToEdge);
            } else {
                notifyCloseToEdge = false;
                notNotifyCloseToEdge = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<Integer> closeToWallDescriptionIdData;
                if (outputs != null) {
                    closeToWallDescriptionIdData = outputs.getCloseToWallDescriptionId();
                } else {
                    closeToWallDescriptionIdData = null;
                }
                updateLiveDataRegistration(3, closeToWallDescriptionIdData);
                if (closeToWallDescriptionIdData != null) {
                    closeToWallDescriptionId = closeToWallDescriptionIdData.getValue();
                } else {
                    closeToWallDescriptionId = null;
                }
            } else {
                closeToWallDescriptionId = null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                LiveData<CloseToWall> notifyCloseToWallData;
                if (outputs != null) {
                    notifyCloseToWallData = outputs.getNotifyCloseToWall();
                } else {
                    notifyCloseToWallData = null;
                }
                updateLiveDataRegistration(4, notifyCloseToWallData);
                CloseToWall closeToWall;
                if (notifyCloseToWallData != null) {
                    closeToWall = notifyCloseToWallData.getValue();
                } else {
                    closeToWall = null;
                }
                // A null state or any value other than the three compared leaves every flag false,
                // so no radio in the set is checked.
                isCorner = closeToWall == CloseToWall.CORNER;
                isFree = closeToWall == CloseToWall.FREE;
                isWall = closeToWall == CloseToWall.WALL;
            } else {
                isWall = false;
                isCorner = false;
                isFree = false;
            }
        } else {
            isWall = false;
            roomImageResourceId = 0;
            notifyCloseToEdge = false;
            closeToEdgeDescriptionId = null;
            closeToWallDescriptionId = null;
            isCorner = false;
            notNotifyCloseToEdge = false;
            isFree = false;
        }
        // one-time setup, only after invalidateAll
        if ((0x40L & dirtyFlags) != 0L) {
            ConstraintLayout rootLayout = this.mRootLayout;
            // The hero background drawable is applied only here, so a state change never reapplies
            // it.
            BindingAdapters.setHeroBackground(rootLayout, AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hero_background));
            this.mNotifyOnRadio.setOnClickListener(this.mCallback53);
            this.mNotifyOffRadio.setOnClickListener(this.mCallback54);
            this.mFreeRadio.setOnClickListener(this.mCallback55);
            this.mWallRadio.setOnClickListener(this.mCallback56);
            this.mCornerRadio.setOnClickListener(this.mCallback57);
        }
        // Uses the same mask that read the values above, so the radios always get values fetched
        // in this pass.
        if ((dirtyFlags & 0x64L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mNotifyOnRadio, notifyCloseToEdge);
            CompoundButtonBindingAdapter.setChecked(this.mNotifyOffRadio, notNotifyCloseToEdge);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.mFreeRadio, isFree);
            CompoundButtonBindingAdapter.setChecked(this.mWallRadio, isWall);
            CompoundButtonBindingAdapter.setChecked(this.mCornerRadio, isCorner);
        }
        if ((0x61L & dirtyFlags) != 0L) {
            this.roomImage.setImageResource(roomImageResourceId);
        }
        if ((0x62L & dirtyFlags) != 0L) {
            // A null description id is passed to setTextFromResId as it is.
            BindingAdapters.setTextFromResId(this.screenListDescription, closeToEdgeDescriptionId);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            BindingAdapters.setTextFromResId(this.screenSecondaryListDescription, closeToWallDescriptionId);
        }
    }

    @Override // com.bramevel.marshallbt.generated.callback.ClickListener.ClickHandler
    public final void onViewClicked(int sourceId, View callbackArg_0) {
        SoldaNoViewModel.Body tmpViewmodel;
        if (sourceId == 1) {
            SoldaNoViewModel.Body tmpViewmodel2 = this.viewModel;
            if (tmpViewmodel2 != null) {
                SoldaNoViewModel.PlacementActions tmpViewmodelActions1 = tmpViewmodel2.getActions();
                if (tmpViewmodelActions1 != null) {
                    tmpViewmodelActions1.onCloseToEdgeChanged(true);
                }
            }
        } else if (sourceId == 2) {
            SoldaNoViewModel.Body tmpViewmodel3 = this.viewModel;
            if (tmpViewmodel3 != null) {
                SoldaNoViewModel.PlacementActions tmpViewmodelActions2 = tmpViewmodel3.getActions();
                if (tmpViewmodelActions2 != null) {
                    tmpViewmodelActions2.onCloseToEdgeChanged(false);
                }
            }
        } else if (sourceId != 3) {
            // Reached for any id other than 1, 2 and 3. Id 4 is handled in the else branch below,
            // and id 3 in the outer else at the end.
            if (sourceId != 4) {
                if (sourceId == 5 && (tmpViewmodel = this.viewModel) != null) {
                    SoldaNoViewModel.PlacementActions tmpViewmodelActions3 = tmpViewmodel.getActions();
                    if (tmpViewmodelActions3 != null) {
                        tmpViewmodelActions3.onCloseToWallChanged(CloseToWall.CORNER);
                    }
                }
            } else {
                SoldaNoViewModel.Body tmpViewmodel4 = this.viewModel;
                if (tmpViewmodel4 != null) {
                    SoldaNoViewModel.PlacementActions tmpViewmodelActions4 = tmpViewmodel4.getActions();
                    if (tmpViewmodelActions4 != null) {
                        tmpViewmodelActions4.onCloseToWallChanged(CloseToWall.WALL);
                    }
                }
            }
        } else {
            SoldaNoViewModel.Body tmpViewmodel5 = this.viewModel;
            if (tmpViewmodel5 != null) {
                SoldaNoViewModel.PlacementActions tmpViewmodelActions5 = tmpViewmodel5.getActions();
                if (tmpViewmodelActions5 != null) {
                    tmpViewmodelActions5.onCloseToWallChanged(CloseToWall.FREE);
                }
            }
        }
    }
}
