package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme
import timber.log.Timber

data class EarbudsABConfiguration(
    val leftConfig: AbSettingsData,
    val rightConfig: AbSettingsData,
    override val scheme: ActionButtonScheme
) : ABSettings(scheme) {

    /**
     * Both sides get the same layout, but each side keeps its own abType and its own fourth and
     * fifth actions.
     */
    fun withMiniLayout(isOnDemand: Boolean): EarbudsABConfiguration = EarbudsABConfiguration(
        leftConfig = buildMiniConfig(leftConfig, isOnDemand),
        rightConfig = buildMiniConfig(rightConfig, isOnDemand),
        scheme = scheme
    )

    /**
     * config needs at least four actions, or index 3 throws. NONE is a real entry that listOfNotNull
     * keeps, so only a missing fifth action is dropped and the result has four or five items.
     */
    private fun buildMiniConfig(config: AbSettingsData, isOnDemand: Boolean): AbSettingsData =
        AbSettingsData(
            abTypeRef = config.abTypeRef,
            actionList = listOfNotNull(
                ABActionType.NONE,
                ABActionType.PLAY_PAUSE_ANSWER_END_CALL,
                if (isOnDemand) ABActionType.NONE else ABActionType.REJECT_CALL,
                config.actionList[3],
                if (config.actionList.size > 4) config.actionList[4] else null // the fifth action is optional
            ).toMutableList()
        )

    /**
     * The first three slots are fixed by isOnDemand, and slots four and five are copied from config, as
     * in the mini layout.
     */
    private fun buildStandardConfig(config: AbSettingsData, isOnDemand: Boolean): AbSettingsData =
        AbSettingsData(
            abTypeRef = config.abTypeRef,
            actionList = listOfNotNull(
                if (isOnDemand) ABActionType.PLAY_PAUSE else ABActionType.PLAY_PAUSE_ANSWER_END_CALL,
                if (isOnDemand) ABActionType.SKIP_FORWARD_ANSWER_END_CALL else ABActionType.SKIP_FORWARD_REJECT_CALL,
                ABActionType.SKIP_BACK,
                config.actionList[3],
                if (config.actionList.size > 4) config.actionList[4] else null
            ).toMutableList())

    fun withStandardLayout(isOnDemand: Boolean): EarbudsABConfiguration = EarbudsABConfiguration(
        leftConfig = buildStandardConfig(leftConfig, isOnDemand),
        rightConfig = buildStandardConfig(rightConfig, isOnDemand),
        scheme = scheme
    )

    /**
     * For SCHEME_2 the layout is found by comparing leftConfig with what each builder would
     * produce, and the right side is not checked. Mini is tried first, and an unmatched config is
     * logged and treated as STANDARD.
     */
    fun detectDataType(isOnDemand: Boolean): ABDataType {
        val dataType = when (scheme) {
            ActionButtonScheme.SCHEME_1 -> ABDataType.OTHER
            ActionButtonScheme.SCHEME_2 -> {
                when (leftConfig) {
                    buildMiniConfig(leftConfig, isOnDemand) -> ABDataType.MINI
                    buildStandardConfig(leftConfig, isOnDemand) -> ABDataType.STANDARD
                    else -> {
                        Timber.w("Configuration not recognized: $leftConfig, returning ${ABDataType.STANDARD}")
                        ABDataType.STANDARD
                    }
                }
            }
        }
        return dataType
    }
}
