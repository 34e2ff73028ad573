package com.bramevel.marshallbt.ui.fragment.base

import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.bramevel.marshallbt.R

// Define the default animation to be used in the Navigator
val defaultNavOptions: NavOptions = navOptions {
    anim {
        // Forward navigation slides the new screen in from the right. Back navigation reverses
        // this with the pop animations.
        enter = R.anim.slide_in_right
        exit = R.anim.slide_out_left
        popEnter = R.anim.slide_in_left
        popExit = R.anim.slide_out_right
    }
}

// Define an empty nav options, to be compared with the ones passed as arguments to .navigate
val emptyNavOptions: NavOptions = navOptions { }
