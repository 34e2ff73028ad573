/*
 * Concrete binding for the party-mode layout whose root is a NestedScrollView. The public
 * constructor collects eleven views into an array through mapBindings using the id table below.
 * The private constructor passes ten of them to PartyModeBinding3 in that class's parameter order
 * and keeps the root itself. setVariable accepts only variable id 19, routing it to setBody, which
 * stores the body; executeBindings writes nothing to the views and only clears the dirty flags.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;

public class PartyModeBindingImpl extends PartyModeBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Indices are slots in the bindings array; the private constructor reads them back in a
    // different order, e.g. slot 10 (the add-speaker text) becomes the first superclass argument.
    sViewsWithIds.put(R.id.party_mode_test_video, 1);
    sViewsWithIds.put(R.id.party_mode_gradient_overlay, 2);
    sViewsWithIds.put(R.id.party_mode_test_video_overlay, 3);
    sViewsWithIds.put(R.id.party_mode_test_button, 4);
    sViewsWithIds.put(R.id.party_mode_test_video_description, 5);
    sViewsWithIds.put(R.id.party_mode_test_video_pressed_description, 6);
    sViewsWithIds.put(R.id.party_mode_end_button, 7);
    sViewsWithIds.put(R.id.party_mode_divider, 8);
    sViewsWithIds.put(R.id.party_mode_addspeaker_title, 9);
    sViewsWithIds.put(R.id.party_mode_addspeaker_text, 10);
  }

  @NonNull
  private final androidx.core.widget.NestedScrollView scrollView;

  /**
   * Overwritten in the constructor by invalidateAll, since field initializers run after the
   * superclass constructor.
   */
  private long dirtyFlags = -1L;
  public PartyModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots: index 0 holds the scroll view, and 1 to 10 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PartyModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[8]
        , (com.bramevel.marshallbt.ui.view.button.OutlinedButton) bindings[7]
        , (android.view.View) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.VideoView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-invalidate bit; setBody in this class sets no bit of its own.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id leaves the body untouched and returns false, telling the caller the variable
      // does not belong to this layout.
      if (19 == variableId) {
        setBody((PartyModeViewModel.Body) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setBody(@Nullable PartyModeViewModel.Body Body) {
    // Only stores the value; nothing is marked dirty and no rebind is requested.
    this.body = Body;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole effect, so hasPendingBindings returns false until the next
      // invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
