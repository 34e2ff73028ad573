/*
 * Binds the shop layout: it holds a collapsing toolbar, a header area with image, primary and
 * secondary text and a button, a product RecyclerView and a toolbar. It also declares one bindable
 * variable, a ShopViewModel.Body kept in mBody. The subclass implements setBody, and getBody
 * returns whatever was stored last. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.shop. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.bramevel.marshallbt.viewmodels.shop.ShopViewModel;

public abstract class ShopBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout headerView;

  @NonNull
  public final Button shopButtonHeader;

  @NonNull
  public final TextView shopHeaderPrimary;

  @NonNull
  public final TextView shopHeaderSecondary;

  @NonNull
  public final ImageView shopImage;

  @NonNull
  public final RecyclerView shopProducts;

  @NonNull
  public final Toolbar shopToolbar;

  /**
   * Holds the body passed to setBody; it is null until setBody is first called.
   */
  @Bindable
  protected ShopViewModel.Body mBody;

  /**
   * Stores the eight views that the subclass has already located; the order of the parameters must
   * match the order of the fields.
   */
  protected ShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, ConstraintLayout headerView, Button shopButtonHeader,
      TextView shopHeaderPrimary, TextView shopHeaderSecondary, ImageView shopImage,
      RecyclerView shopProducts, Toolbar shopToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.headerView = headerView;
    this.shopButtonHeader = shopButtonHeader;
    this.shopHeaderPrimary = shopHeaderPrimary;
    this.shopHeaderSecondary = shopHeaderSecondary;
    this.shopImage = shopImage;
    this.shopProducts = shopProducts;
    this.shopToolbar = shopToolbar;
  }

  /**
   * The subclass decides what storing a body does to the views.
   */
  public abstract void setBody(@Nullable ShopViewModel.Body body);

  @Nullable
  public ShopViewModel.Body getBody() {
    return mBody;
  }

  @NonNull
  public static ShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.shop through inflateInternal, attaching it to root only when attachToRoot
    // is true.
    return (ShopBinding)androidx.databinding.ViewDataBinding.<ShopBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.shop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same as the four-argument form with no parent and no attachment.
    return (ShopBinding)androidx.databinding.ViewDataBinding.<ShopBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.shop, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it is expected to come from the shop layout.
   */
  public static ShopBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShopBinding)bind(component, view, com.bramevel.marshallbt.R.layout.shop);
  }
}
