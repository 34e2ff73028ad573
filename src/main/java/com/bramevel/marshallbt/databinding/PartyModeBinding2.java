/*
 * Binds a party mode screen whose root is a NestedScrollView. It holds seven child views: an
 * image, a guideline, two gradient views, a description and two buttons. mapBindings places the
 * seven children in slots 1 to 7 of an eight-slot array, and the private constructor passes them
 * to the parent and keeps slot 0 as the scroll view. The only variable, a PartyModeViewModel.Body,
 * arrives through setVariable or setBody and is stored without touching the views. executeBindings
 * only clears the dirty flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public class PartyModeBinding2 extends PartyModeBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.stack_mode_add_speaker_image, 1);
    sViewsWithIds.put(R.id.center_guideline, 2);
    sViewsWithIds.put(R.id.party_mode_gradient_overlay, 3);
    sViewsWithIds.put(R.id.party_mode_gradient, 4);
    sViewsWithIds.put(R.id.party_mode_started_description, 5);
    sViewsWithIds.put(R.id.confirm_button, 6);
    // For example, R.id.end_session_button maps to 7, so bindings[7] is cast to OutlinedButton and
    // passed to the parent as the end-session button.
    sViewsWithIds.put(R.id.end_session_button, 7);
  }

  // views
  @androidx.annotation.NonNull
  private final NestedScrollView scrollView;

  public PartyModeBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private PartyModeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order follows the parent constructor, which is why slot 2, the guideline, comes first
    // and slot 1, the image, comes last.
    super(bindingComponent, root, 0
        , (Guideline) bindings[2]
        , (DefaultButton) bindings[6]
        , (OutlinedButton) bindings[7]
        , (View) bindings[4]
        , (View) bindings[3]
        , (TextView) bindings[5]
        , (ImageView) bindings[1]
        );
    // The root is kept in a private field of this class. Its tag is cleared so it is not taken for
    // an unbound view.
    this.scrollView = (NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This binding uses bit 0x2. setBody never sets a bit, so only this call and the all-ones
        // start value make the binding pending.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 19 is accepted, and for it the value is cast to PartyModeViewModel.Body, so a value
    // of another type throws ClassCastException. Every other id returns false.
    if (19 == variableId) {
        setBody((PartyModeViewModel.Body) variable);
    }
    else {
        variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setBody(@androidx.annotation.Nullable PartyModeViewModel.Body ViewModel) {
    // Only stores the value in the inherited mBody field. It sets no dirty bit and calls no
    // requestRebind, so the views do not change.
    this.mBody = ViewModel;
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expression uses mBody, so resetting the flag is all a rebind does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
