/*
 * Declares the five view fields of a source list row and the static ways to get a binding for it.
 * A caller can inflate the row layout fresh, optionally into a parent, or wrap a view that is
 * already inflated. Variants without a component argument pass DataBindingUtil's default component
 * to the deprecated variants, which do the work through the library.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * Holds the RadioButton of R.layout.source_list_item, the row's title and icon, and the small source name.
 */
public abstract class SourceListItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton source;

  @NonNull
  public final TextView sourceTitle;

  @NonNull
  public final ImageView sourceIcon;

  @NonNull
  public final TextView tinySource;

  @NonNull
  public final ImageView tinyIcon;

  /**
   * Protected, so only a subclass builds an instance, after it has located the five views.
   */
  protected SourceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton source, TextView sourceTitle, ImageView sourceIcon, TextView tinySource, ImageView tinyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.source = source;
    this.sourceTitle = sourceTitle;
    this.sourceIcon = sourceIcon;
    this.tinySource = tinySource;
    this.tinyIcon = tinyIcon;
  }

  @NonNull
  public static SourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated row is added to root at once; a given root also
    // supplies the row's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.source_list_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the result is always a source list row binding.
    return ViewDataBinding.<SourceListItemBinding>inflateInternal(inflater, R.layout.source_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SourceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.source_list_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SourceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the row to a view tree
    // itself.
    return ViewDataBinding.<SourceListItemBinding>inflateInternal(inflater, R.layout.source_list_item, null, false, component);
  }

  public static SourceListItemBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout, such as a recycled row.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SourceListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of R.layout.source_list_item.
    return (SourceListItemBinding)bind(component, view, R.layout.source_list_item);
  }
}
