/*
 * FragmentNavigator registered under the "fragment" name that supplies default slide animations
 * whenever a navigation call does not set its own. Both navigate overloads pass their options
 * through withDefaultAnimations. For null options, that method returns defaultNavOptions.
 * Otherwise it copies the options and replaces each animation that still equals the one in
 * emptyNavOptions. When navigator extras are supplied, the options are passed on untouched, so no
 * default animation is added.
 */
package com.bramevel.marshallbt.ui.fragment.base

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.navOptions

@Navigator.Name("fragment")
class FragmentNavigatorWithDefaultAnimations(
    context: Context,
    manager: FragmentManager,
    containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    /**
     * Copies the provided [NavOptions] and replaces with defined default options
     * if none are specified
     *
     * @param originalNavOptions [NavOptions]
     *
     * @return [NavOptions]
     */
    private fun copyNavOptionsWithDefaultAnimations(
        originalNavOptions: NavOptions
    ): NavOptions {
        return navOptions {
            // Only launchSingleTop, restoreState and popUpTo are carried over from the caller's
            // options, plus the four animations below.
            launchSingleTop = originalNavOptions.shouldLaunchSingleTop()
            restoreState = originalNavOptions.shouldRestoreState()
            // popUpTo is always written with the caller's id and flags, so the copy pops the same
            // back stack as the original.
            popUpTo(originalNavOptions.popUpToId) {
                inclusive = originalNavOptions.isPopUpToInclusive()
                saveState = originalNavOptions.shouldPopUpToSaveState()
            }
            anim {
                // An animation counts as unset when it equals the value in emptyNavOptions, which
                // has no anim block. A caller that sets only enter keeps it and gets
                // slide_out_left, slide_in_left and slide_out_right for the other three.
                enter = if (originalNavOptions.enterAnim == emptyNavOptions.enterAnim) {
                    defaultNavOptions.enterAnim
                } else {
                    originalNavOptions.enterAnim
                }

                exit = if (originalNavOptions.exitAnim == emptyNavOptions.exitAnim) {
                    defaultNavOptions.exitAnim
                } else {
                    originalNavOptions.exitAnim
                }

                popEnter = if (originalNavOptions.popEnterAnim == emptyNavOptions.popEnterAnim) {
                    defaultNavOptions.popEnterAnim
                } else {
                    originalNavOptions.popEnterAnim
                }

                popExit = if (originalNavOptions.popExitAnim == emptyNavOptions.popExitAnim) {
                    defaultNavOptions.popExitAnim
                } else {
                    originalNavOptions.popExitAnim
                }
            }
        }
    }

    /**
     * Returns the provided [NavOptions] but with default animations applied
     * to any set values if they aren't specified
     *
     * @param options [NavOptions]
     *
     * @return [NavOptions]
     */
    private fun withDefaultAnimations(
        options: NavOptions?
    ): NavOptions {
        // With no caller options, defaultNavOptions is used as is, so there is no popUpTo and no
        // single-top launch.
        return if (options != null) {
            copyNavOptionsWithDefaultAnimations(options)
        } else {
            defaultNavOptions
        }
    }

    /**
     * Only navigation without extras gets defaults; with extras, navOptions goes through
     * unchanged, even when null.
     */
    @SuppressLint("RestrictedApi")
    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) = super.navigate(
        destination,
        args,
        if (navigatorExtras == null) withDefaultAnimations(navOptions) else navOptions,
        navigatorExtras
    )

    /**
     * The back-stack-entry overload applies the same rule, so both navigation paths animate alike.
     */
    @SuppressLint("RestrictedApi")
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) = super.navigate(
        entries,
        if (navigatorExtras == null) withDefaultAnimations(navOptions) else navOptions,
        navigatorExtras
    )
}
