/*
 * Gives typed access to the four views of the fragment_all_finished layout (a DefaultButton, two
 * TextViews and an ImageView) and to one bindable AllFinishedViewModel.Body. The static inflate
 * overloads and bind add the library's default binding component where the caller gives none and
 * pass the layout id to ViewDataBinding, which creates the concrete subclass. That subclass
 * implements setBody and turns the body into screen text.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class FragmentAllFinishedBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Shared with the subclass, which writes it in setBody and reads it when rebinding; null is
   * allowed and yields text built without a product name.
   */
  @androidx.databinding.Bindable
  protected AllFinishedViewModel.Body body;

  @androidx.annotation.NonNull
  public final DefaultButton allFinishedButton;

  @androidx.annotation.NonNull
  public final TextView allFinishedDescription;

  @androidx.annotation.NonNull
  public final ImageView allFinishedImage;

  @androidx.annotation.NonNull
  public final TextView allFinishedTitle;

  /**
   * Each view is stored once in a final field, so fragments can hold these references across
   * rebinds.
   */
  protected FragmentAllFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton allFinishedButton, TextView allFinishedDescription, ImageView allFinishedImage,
      TextView allFinishedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFinishedButton = allFinishedButton;
    this.allFinishedDescription = allFinishedDescription;
    this.allFinishedImage = allFinishedImage;
    this.allFinishedTitle = allFinishedTitle;
  }

  /**
   * The implementation must store the body, flag it dirty and ask for a rebind; callers pass null
   * to clear it.
   */
  public abstract void setBody(@androidx.annotation.Nullable AllFinishedViewModel.Body body);

  @androidx.annotation.Nullable
  public AllFinishedViewModel.Body getBody() {
    return body;
  }

  @androidx.annotation.NonNull
  public static FragmentAllFinishedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToRoot true adds the inflated view to root; with false, root only supplies
   * layout params.
   */
  @androidx.annotation.NonNull
  public static FragmentAllFinishedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflation ends in inflateInternal with fragment_all_finished, and the result is typed as
   * this class.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentAllFinishedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_all_finished, root, attachToRoot, component);
  }

  /**
   * The component-only variant inflates with no parent and without attaching.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragmentAllFinishedBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_all_finished, null, false, component);
  }

  public static FragmentAllFinishedBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind resolves the binding from the view and the fragment_all_finished id, and
   * the result is cast to this type.
   */
  @Deprecated
  public static FragmentAllFinishedBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (FragmentAllFinishedBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.fragment_all_finished);
  }
}
