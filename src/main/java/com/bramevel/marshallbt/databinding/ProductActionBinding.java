/*
 * Base binding for the product_action layout: it holds the root ConstraintLayout, an arrow image,
 * a product image and a product name as final public fields, plus a bindable ProductItem. A
 * subclass passes the views to the constructor and implements setProduct. The static inflate and
 * bind overloads build or attach the binding for R.layout.product_action, and the short ones
 * supply DataBindingUtil's default component before forwarding to the deprecated overloads.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

import shop.items.ProductItem;

public abstract class ProductActionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout customActionItem;

  @NonNull
  public final ImageView customActionRowArrow;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  /**
   * Set only through the subclass's setProduct; getProduct returns null until that happens.
   */
  @Bindable
  protected ProductItem product;

  /**
   * customActionItem is the layout root, so it is passed alongside the child views rather than
   * kept in a separate field.
   */
  protected ProductActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout customActionItem, ImageView customActionRowArrow, ImageView productImage,
      TextView productName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customActionItem = customActionItem;
    this.customActionRowArrow = customActionRowArrow;
    this.productImage = productImage;
    this.productName = productName;
  }

  public abstract void setProduct(@Nullable ProductItem Product);

  @Nullable
  public ProductItem getProduct() {
    return product;
  }

  @NonNull
  public static ProductActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, through the component overload
    // below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends layout params and, if attachToRoot is true, becomes the parent of the inflated
    // view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Routes through inflateInternal so that the returned object is the binding generated for
    // product_action.
    return ViewDataBinding.<ProductActionBinding>inflateInternal(inflater, R.layout.product_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProductActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ProductActionBinding>inflateInternal(inflater, R.layout.product_action, null, false, component);
  }

  /**
   * Wraps an already inflated product_action view instead of inflating a new one.
   */
  public static ProductActionBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductActionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductActionBinding)bind(component, view, R.layout.product_action);
  }
}
