/*
 * Holds typed references to the rename screen's next button, name edit text, speaker image,
 * speaker name and warning message, plus a bindable body of type RenameViewModel.Body. An instance
 * comes from one of the static bind or inflate methods, all tied to R.layout.rename. Data is then
 * supplied through setBody, which a concrete subclass implements. getBody returns whatever that
 * subclass stored.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class RenameBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final DefaultButton buttonNext;

    @androidx.annotation.NonNull
    public final EditText renameEditText;

    @androidx.annotation.NonNull
    public final ImageView renameSpeakerImage;

    @androidx.annotation.NonNull
    public final TextView renameSpeakerName;

    @androidx.annotation.NonNull
    public final TextView warningMessage;

    @androidx.databinding.Bindable
    protected RenameViewModel.Body body;

    /**
     * The five views are final and set once, so the subclass must supply all of them when it is
     * built.
     */
    protected RenameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            DefaultButton buttonNext, EditText renameEditText,
                            ImageView renameSpeakerImage, TextView renameSpeakerName, TextView warningMessage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonNext = buttonNext;
        this.renameEditText = renameEditText;
        this.renameSpeakerImage = renameSpeakerImage;
        this.renameSpeakerName = renameSpeakerName;
        this.warningMessage = warningMessage;
    }

    public static RenameBinding bind(@androidx.annotation.NonNull View v) {
        // Uses the default component, which may be null, with the fixed rename layout id.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RenameBinding bindWithComponent(@androidx.annotation.NonNull View v, @androidx.annotation.Nullable
    Object component) {
        // The component is passed through unchanged to the base class.
        return (RenameBinding) androidx.databinding.ViewDataBinding.bind(component, v, com.bramevel.marshallbt.R.layout.rename);
    }

    @androidx.annotation.NonNull
    public static RenameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RenameBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
                                                @androidx.annotation.Nullable
                                                        ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and attachToParent decides whether the root is also added
        // to parent.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RenameBinding inflateAttachedWithComponent(@androidx.annotation.NonNull
                                                                     LayoutInflater inflater,
                                                             @androidx.annotation.Nullable
                                                                     ViewGroup parent, boolean attachToParent,
                                                             @androidx.annotation.Nullable
                                                                     Object component) {
        return (RenameBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.rename, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RenameBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable
    Object component) {
        // Same as the attached form with parent null and attachToParent false.
        return (RenameBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.rename, null, false, component);
    }

    /**
     * Abstract: storing the value and scheduling a rebind are left to the subclass, and the
     * annotation allows null.
     */
    public abstract void setBody(@androidx.annotation.Nullable RenameViewModel.Body body);

    @androidx.annotation.Nullable
    public RenameViewModel.Body getBody() {
        // Returns the last value the subclass stored, or null before any call to setBody.
        return body;
    }
}
