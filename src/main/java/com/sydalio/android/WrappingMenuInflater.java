/*
 * Inflates a menu through the wrapped inflater when one is set, or through the platform
 * MenuInflater otherwise, then localizes the filled menu by its resource id.
 */
package com.sydalio.android;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

public class WrappingMenuInflater extends MenuInflater {

    // optional inflater that menu inflation is delegated to
    public MenuInflater wrappedInflater;

    /**
     * With no wrapped inflater, inflate always uses the platform implementation.
     */
    public WrappingMenuInflater(Context context) {
        super(context);
    }

    public WrappingMenuInflater(Context context, MenuInflater inflater) {
        super(context);
        this.wrappedInflater = inflater;
    }

    @Override
    public void inflate (int menuRes, Menu menu) {
        if (wrappedInflater != null) {
            wrappedInflater.inflate(menuRes, menu);
        } else {
            super.inflate(menuRes, menu);
        }
        // This runs after either branch, so the menu already holds its items when localizeMenu
        // gets it.
        SydalioCore.getInstance().localizeMenu(menuRes, menu);
    }
}
