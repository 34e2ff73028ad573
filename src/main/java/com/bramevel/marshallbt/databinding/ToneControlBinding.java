/*
 * Base binding for the fragment_tone layout. It carries only a bindable tone-control body and no
 * view fields. Its static inflate and bind overloads resolve through that layout id and return the
 * subclass built for it, which implements setBody; getBody returns whatever setBody stored.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel;

public abstract class ToneControlBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setBody; it is null until a body is given.
     */
    @Bindable
    protected ToneControlViewModel.Body body;

    /**
     * There are no views to keep, so construction only forwards the component, root and
     * observed-field count.
     */
    protected ToneControlBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ToneControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToneControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToneControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only succeeds when the binding registered for fragment_tone is this type or a
        // subclass.
        return (ToneControlBinding) inflateInternal(inflater, R.layout.fragment_tone, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static ToneControlBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ToneControlBinding) inflateInternal(inflater, R.layout.fragment_tone, null, false, component);
    }

    public static ToneControlBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_tone, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToneControlBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToneControlBinding) bind(component, view, R.layout.fragment_tone);
    }

    /**
     * Implementations must store the body and request a rebind so that the views follow the new
     * value.
     */
    public abstract void setBody(@Nullable ToneControlViewModel.Body body);

    @Nullable
    public ToneControlViewModel.Body getBody() {
        return body;
    }
}
