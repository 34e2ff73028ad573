/*
 * Declares the setters a toolbar host exposes so that screens can set its title, subtitle, menu,
 * icons, search, navigation and visibility, plus a device id and a reset call.
 */
package com.bramevel.marshallbt.ui.view.toolbar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import navigation.ToolbarNavigationListener;

public interface IToolbarConfigurator {
    void setSubtitleRes(int value);
    void setMenuRes(int value);
    void setTitle(@NotNull String value);
    void setIconRes(int value);
    void setSearchEnabled(@Nullable Boolean value);
    void setNavigationVisible(boolean value);
    void setToolbarVisible(boolean value);
    void setNavigationIcon(int value);
    void setItemsColor(@NotNull ToolbarItemsColor value);
    void setNavigationListener(@Nullable ToolbarNavigationListener value);

    void setDeviceId(long deviceId);
    void resetToolbar();

    /**
     * The two colour choices that setItemsColor accepts for the toolbar's items.
     */
    enum ToolbarItemsColor {
        WHITE, BLACK
    }
}
