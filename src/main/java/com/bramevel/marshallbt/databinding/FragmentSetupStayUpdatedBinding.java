/*
 * Holds typed references to the views of the fragment_setup_stay_updated layout and the
 * StayUpdatedViewModel.Body bound to them. The static inflate and bind methods create or attach a
 * binding through ViewDataBinding, passing DataBindingUtil's default component when none is given.
 * The concrete subclass receives the views in its constructor and implements setViewModel, which
 * stores the model and schedules a view refresh. Callers read the view fields directly and set the
 * model once the binding exists.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel;

public abstract class FragmentSetupStayUpdatedBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final Button buttonSkip;

    @NonNull
    public final Button buttonUnsubscribe;

    @NonNull
    public final EditText editTextEmail;

    @NonNull
    public final TextView privacyPolicyTextView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView setupDescription;

    @NonNull
    public final ResizableTextView setupTitle;

    @NonNull
    public final TextView subscribedUserEmailTextView;

    @NonNull
    public final TextView wrongEmailWarningText;

    @Bindable
    protected StayUpdatedViewModel.Body mViewModel;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
     * tracks; each view argument is stored once here and never reassigned.
     */
    protected FragmentSetupStayUpdatedBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button buttonConfirm, Button buttonSkip, Button buttonUnsubscribe,
        EditText editTextEmail, TextView privacyPolicyTextView, ProgressBar progressBar,
        TextView setupDescription, ResizableTextView setupTitle,
        TextView subscribedUserEmailTextView, TextView wrongEmailWarningText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonConfirm = buttonConfirm;
        this.buttonSkip = buttonSkip;
        this.buttonUnsubscribe = buttonUnsubscribe;
        this.editTextEmail = editTextEmail;
        this.privacyPolicyTextView = privacyPolicyTextView;
        this.progressBar = progressBar;
        this.setupDescription = setupDescription;
        this.setupTitle = setupTitle;
        this.subscribedUserEmailTextView = subscribedUserEmailTextView;
        this.wrongEmailWarningText = wrongEmailWarningText;
    }

    /**
     * Implementations must store the model in mViewModel and request a rebind; getViewModel only
     * returns what was stored.
     */
    public abstract void setViewModel(@Nullable StayUpdatedViewModel.Body viewModel);

    @Nullable
    public StayUpdatedViewModel.Body getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentSetupStayUpdatedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component so callers need not pass one; otherwise it works
        // like the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetupStayUpdatedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fragment_setup_stay_updated layout with the given parent
        // and attach flag and returns that layout's binding, cast to this type.
        return ViewDataBinding.<FragmentSetupStayUpdatedBinding>inflateInternal(inflater, R.layout.fragment_setup_stay_updated, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSetupStayUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSetupStayUpdatedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentSetupStayUpdatedBinding>inflateInternal(inflater, R.layout.fragment_setup_stay_updated, null, false, component);
    }

    public static FragmentSetupStayUpdatedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSetupStayUpdatedBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast holds only for a view whose layout is fragment_setup_stay_updated, the layout
        // id passed to the base bind.
        return (FragmentSetupStayUpdatedBinding)bind(component, view, R.layout.fragment_setup_stay_updated);
    }
}
