/*
 * Supplies the non-null root View of whatever implements it.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewProvider {
    @NonNull
    View getRoot();
}
