/*
 * Pairs a set of button configurations with the scheme they were read in; ABConfigProcessor builds
 * it from bytes and turns it back into bytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class ABConfig (
    private val abConfigs: Set<ButtonConfiguration>,
    private val scheme: ActionButtonScheme
) {
    val abConfigsValue: Set<ButtonConfiguration>
        get() = abConfigs
    val schemeValue: ActionButtonScheme
        get() = scheme

    // Equality only compares the button configurations, not the scheme
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ABConfig

        if (abConfigs.size != other.abConfigs.size) return false
        return abConfigs.containsAll(other.abConfigs)
    }

    /**
     * Hashes only the button set, matching equals, so scheme never affects hashing.
     */
    override fun hashCode(): Int = abConfigs.hashCode()
}
