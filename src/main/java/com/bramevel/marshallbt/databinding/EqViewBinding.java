/*
 * Holds one equalizer band: an EQSeekBar, the text view that labels it and a bindable searchText
 * string. The concrete binding implements setSearchText, and the getter returns whatever was last
 * stored. Static factories either inflate the eq_view layout or bind an existing view. The short
 * overloads add the default component from DataBindingUtil and delegate to the longer ones.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.marshallbt.ui.view.eq.EQSeekBar;

abstract public class EqViewBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final EQSeekBar eqSeekBar;
    @androidx.annotation.NonNull
    public final TextView searchBarText;
    // variables
    @androidx.databinding.Bindable
    protected String searchText;

    protected EqViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EQSeekBar eqSeekBar
        , TextView searchBarText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eqSeekBar = eqSeekBar;
        this.searchBarText = searchBarText;
    }

    //getters and abstract setters


    public abstract void setSearchText(@androidx.annotation.Nullable String SearchText) ;
    /**
     * Returns the last stored label. It is null until set; EqGroupBinding sets it for every band
     * on a full rebind.
     */
    @androidx.annotation.Nullable
    public String getSearchText() {
        return searchText;
    }
    //creating binding items
    @androidx.annotation.NonNull
    public static EqViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static EqViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a hierarchy itself.
        return (EqViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_view, null, false, component);
    }

    @androidx.annotation.NonNull
    public static EqViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static EqViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When given, root supplies layout parameters, and it becomes the parent only if
        // attachToRoot is true.
        return (EqViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_view, root, attachToRoot, component);
    }

    //binding layouts
    @androidx.annotation.Nullable
    public static EqViewBinding bind(@androidx.annotation.NonNull View view) { return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }

    @androidx.annotation.Nullable
    @Deprecated
    public static EqViewBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast expects view to be the root of an eq_view layout. The result is nullable, so
        // callers should check it.
        return (EqViewBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.eq_view);
    }

}
