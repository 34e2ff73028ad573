/*
 * Turns a boolean into a ToggleableState: true gives On, false gives Off, and Indeterminate is
 * never returned.
 */
package app.compose.state;

import androidx.compose.ui.state.ToggleableState;

import org.jetbrains.annotations.NotNull;

public final class ToggleableStateMapper {

    @NotNull
    public static final ToggleableState fromBoolean(boolean state) {
        return state ? ToggleableState.On : ToggleableState.Off;
    }
}
