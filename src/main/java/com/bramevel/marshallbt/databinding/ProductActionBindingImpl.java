/*
 * Concrete binding for product_action that sets the product name's text from the bound
 * ProductItem. setProduct stores the item, sets dirty bit 0x1, notifies listeners of property 13
 * and asks for a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears
 * the flags under the lock, reads the item's position when either bit is set, and passes that
 * value to setTextResId for the name view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

import shop.items.ProductItem;
import shop.items.ShopItem;

public class ProductActionBindingImpl extends ProductActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots 0 and 1 are absent here because the root and productName are bound views found by
    // their tags, which is why the constructor clears both tags.
    sViewsWithIds.put(R.id.product_image, 2);
    sViewsWithIds.put(R.id.custom_action_row_arrow, 3);
  }

  /**
   * Overwritten by invalidateAll before the constructor returns, since field initializers run
   * after the superclass constructor.
   */
  private long dirtyFlags = -1L;
  public ProductActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ProductActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.customActionItem.setTag(null);
    this.productName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      // Id 13 is also the property id notified by setProduct; any other id returns false.
      if (13 == variableId) {
        setProduct((ProductItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setProduct(@Nullable ProductItem Product) {
    this.product = Product;
    synchronized(this) {
      // The OR keeps a pending 0x2 from invalidateAll, so both bits can be set at once.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then zeroing under the lock lets a setProduct call made during the bind set
      // fresh bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ShopItem product = this.product;
    // Stays 0 when product is null, so a null item still reaches the text setter, with 0.
    int productPosition = 0;

    // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is nonzero; after a later
    // setProduct on an already bound layout they are 0x1; either case reads the position.
    if ((dirtyFlags & 0x3L) != 0) {

        if (product != null) {
          // read product.position
          productPosition = product.getPosition();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.sydalio.android.ViewTranslationBridge.setTextResId(this.productName, productPosition);
    }
  }
}
