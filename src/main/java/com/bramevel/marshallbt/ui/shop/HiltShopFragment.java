package com.bramevel.marshallbt.ui.shop;

import V5.d_2;
import V5.f_2;
import V5.i_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.K_2;

import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;

import dagger.hilt.android.internal.managers.g_2;

/**
 * Injection base for ShopFragment. Both onAttach overloads set up the component context and
 * inject, so dependencies are ready once super.onAttach has run.
 */
public abstract class HiltShopFragment extends ToolbarFragment {

    private ContextWrapper componentContext;
    private boolean contextFixEnabled;
    /**
     * Set before injecting, so the two onAttach paths inject only once per instance.
     */
    private boolean injected3 = false;

    /**
     * Created on first call only; later calls keep the first wrapper and the first flag value.
     */
    private void ensureComponentManager() {
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), this);
            contextFixEnabled = dagger.hilt.android.flags.a_2.a(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected3) {
            injected3 = true;
            ((ShopFragmentComponent) ((d_2) i_2.a(this)).i()).inject(
                    (ShopFragment) i_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach this returns null, as a plain fragment would, because the flag stays false
        // until the context has been set up.
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureComponentManager();
        return componentContext;
    }

    @Override
    @androidx.annotation.i_2
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts are inflated with a clone of the inflater tied to the component context rather
        // than the host's.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }

    @Override
    @K_2
    @androidx.annotation.i_2
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A first attach passes, and so does reattaching to the same activity; a different
        // activity fails this check.
        f_2.d(componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                +
                "Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
