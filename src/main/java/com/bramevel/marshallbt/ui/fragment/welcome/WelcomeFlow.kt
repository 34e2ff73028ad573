package com.bramevel.marshallbt.ui.fragment.welcome

import com.bramevel.marshallbt.BuildConfig

/** Defines a set of flows related to welcome screens.
 * @param isNextButtonEnabledOnStart defines if we have to ask user to accept EULA before the next screen
 * is shown.
 * @param isEulaSectionVisible shows EULA section
 * @param isDetailedPolicyFlowNeeded enables detailed flow for Tencent flavor
 * */
enum class WelcomeFlow(
    val isEulaSectionVisible : Boolean,
    val isNextButtonEnabledOnStart: Boolean,
    val isDetailedPolicyFlowNeeded : Boolean){

    /** default globe EULA flavor */
    GLOBAL(
        isEulaSectionVisible = true,
        isNextButtonEnabledOnStart = false,
        isDetailedPolicyFlowNeeded = false
    ),
    /** tencent flavor */
    TENCENT(
        isEulaSectionVisible = false,
        isNextButtonEnabledOnStart = true,
        isDetailedPolicyFlowNeeded = true
    );

    companion object{
        /** Pick current welcome flow */
        fun currentFlow() : WelcomeFlow {
            // BuildConfig.IS_ENABLED is a build-time constant, so each build always uses the same
            // flow and it never switches at runtime.
            return if (BuildConfig.IS_ENABLED) TENCENT else GLOBAL
        }
    }
}
