/*
 * Concrete binding for the quick guide details layout. The constructor lets the data binding
 * library collect the root and four id-tagged views, passes them to QuickGuideDetailsBinding, and
 * calls invalidateAll. That sets bit 0x1 and requests a rebind. The resulting executeBindings pass
 * applies the hero_background drawable to the root layout through
 * BindingAdapters.setHeroBackground. There are no variables or observable fields, so a later pass
 * only does work after another invalidateAll.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView;
import com.bramevel.marshallbt.utils.BindingAdapters;

public class QuickGuideDetailsBindingImpl extends QuickGuideDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.description_scroll, 1);
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.gradient_footer_view, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public QuickGuideDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private QuickGuideDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots follow the id table above: description from 3, scroll view from 1, footer from 4,
    // image from 2.
    super(bindingComponent, root, 0, (TextView) bindings[3], (BottomReachedIndicatingScrollView) bindings[1], (View) bindings[4], (ImageView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
    // No variable is stored; the method returns true for any id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Flags are copied and cleared under the lock, so a change arriving during this pass marks
        // the next pass instead of being lost.
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        BindingAdapters.setHeroBackground(this.rootLayout, androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), R.drawable.hero_background));
    }
  }
}
