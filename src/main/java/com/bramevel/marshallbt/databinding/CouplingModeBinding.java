/*
 * Exposes the views of the coupling_mode layout together with a CouplingModeViewModel.Body value
 * that the layout's bindings can use. The views are a title, an ambient mode description, two
 * RelativeLayout rows (standard and stereo), each with a label and a check mark, and a
 * DefaultButton. Callers get an instance through inflate or bind, then pass the body to setBody,
 * which a concrete subclass implements. getBody reads back the stored value. The factory overloads
 * without a component argument look up DataBindingUtil's default component and delegate to the
 * overloads that accept one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class CouplingModeBinding extends ViewDataBinding {
    @NonNull
    public final TextView ambientModeDescription;

    @NonNull
    public final DefaultButton buttonNext;

    @NonNull
    public final TextView coupleModeTitle;

    @NonNull
    public final ImageView standardCheckMark;

    @NonNull
    public final RelativeLayout standardMode;

    @NonNull
    public final TextView standardModeText;

    @NonNull
    public final ImageView stereoCheckMark;

    @NonNull
    public final RelativeLayout stereoMode;

    @NonNull
    public final TextView stereoModeText;

    @Bindable
    protected CouplingModeViewModel.Body mBody;

    /**
     * Receives views already located in the inflated layout and stores them in the public final
     * fields; nothing here reads or applies mBody.
     */
    protected CouplingModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView ambientModeDescription, DefaultButton buttonNext, TextView coupleModeTitle,
            ImageView standardCheckMark, RelativeLayout standardMode, TextView standardModeText,
            ImageView stereoCheckMark, RelativeLayout stereoMode, TextView stereoModeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ambientModeDescription = ambientModeDescription;
        this.buttonNext = buttonNext;
        this.coupleModeTitle = coupleModeTitle;
        this.standardCheckMark = standardCheckMark;
        this.standardMode = standardMode;
        this.standardModeText = standardModeText;
        this.stereoCheckMark = stereoCheckMark;
        this.stereoMode = stereoMode;
        this.stereoModeText = stereoModeText;
    }

    /**
     * Abstract, so the concrete binding decides how a new body reaches the views; null is
     * accepted, per the annotation.
     */
    public abstract void setBody(@Nullable CouplingModeViewModel.Body body);

    @Nullable
    public CouplingModeViewModel.Body getBody() {
        return mBody;
    }

    @NonNull
    public static CouplingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CouplingModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CouplingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The layout id R.layout.coupling_mode selects which binding class inflateInternal
        // creates, which is why the cast to CouplingModeBinding holds.
        return (CouplingModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coupling_mode, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static CouplingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (CouplingModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coupling_mode, null, false, bindingComponent);
    }

    public static CouplingModeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouplingModeBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Binds an existing view inflated from coupling_mode rather than creating new views.
        return (CouplingModeBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.coupling_mode);
    }
}
