/*
 * Nav host that, after the standard setup, registers FragmentNavigatorWithDefaultAnimations in
 * place of the stock fragment navigator.
 */
package com.bramevel.marshallbt.ui.fragment.base

import android.annotation.SuppressLint
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

@SuppressLint("ValidFragment")
class NavHostFragmentWithDefaultAnimations: NavHostFragment() {

    override fun onCreateNavController(
        navController: NavController
    ) {
        super.onCreateNavController(navController)

        val navigatorProvider = navController.navigatorProvider

        // This runs after super, and the navigator is keyed by its "fragment" name, so it replaces
        // the one super added; it uses this host's id and childFragmentManager as the container.
        navigatorProvider.addNavigator(
            FragmentNavigatorWithDefaultAnimations(
                requireContext(),
                childFragmentManager,
                id
            )
        )
    }
}
