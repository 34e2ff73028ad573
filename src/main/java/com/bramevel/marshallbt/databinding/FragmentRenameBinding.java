/*
 * Binds the fragment_rename layout to five typed view references and a RenameViewModel.Body
 * variable. Instances come from inflating that layout or from wrapping a view already inflated
 * from it. Every factory path passes R.layout.fragment_rename to ViewDataBinding. The concrete
 * subclass decides what setting the view model does.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.RenameViewModel;

public abstract class FragmentRenameBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final EditText renameEditText;

  @NonNull
  public final ImageView renameSpeakerImage;

  @NonNull
  public final TextView renameSpeakerName;

  @NonNull
  public final TextView warningMessage;

  @Bindable
  protected RenameViewModel.Body mViewModel;

  /**
   * Arguments are stored by position; renameSpeakerName and warningMessage share the TextView
   * type, so swapping them would compile but wire the wrong view.
   */
  protected FragmentRenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, EditText renameEditText, ImageView renameSpeakerImage,
      TextView renameSpeakerName, TextView warningMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.renameEditText = renameEditText;
    this.renameSpeakerImage = renameSpeakerImage;
    this.renameSpeakerName = renameSpeakerName;
    this.warningMessage = warningMessage;
  }

  public abstract void setViewModel(@Nullable RenameViewModel.Body viewModel);

  @Nullable
  public RenameViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * Adds the default binding component and delegates; root supplies layout parameters and receives
   * the inflated view only when attachToRoot is true.
   */
  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRenameBinding>inflateInternal(inflater, R.layout.fragment_rename, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, leaving the root view unattached for the
   * caller to place.
   */
  @NonNull
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRenameBinding>inflateInternal(inflater, R.layout.fragment_rename, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must have been inflated from fragment_rename.
   */
  public static FragmentRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRenameBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRenameBinding)bind(component, view, R.layout.fragment_rename);
  }
}
