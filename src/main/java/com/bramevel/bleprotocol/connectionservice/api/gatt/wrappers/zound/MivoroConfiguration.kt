package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Mivoro Adjustments data class reflects all data that can be provided in
 * configuration through *Mivoro Adjustments* characteristic.
 *
 *  @param mivoroEnabled flag if mivoro is either on or off.
 *  @param intensity intensity.
 *  @param roomSize room size.
 *  @param frontalExternalisationEnabled flag if frontal externalisation is either on or off.
 *  @param chorus chorus.
 */
data class MivoroConfiguration(
    val mivoroEnabled: Boolean? = null,
    val intensity: Int? = null,
    val roomSize: Int? = null,
    val frontalExternalisationEnabled: Boolean? = null,
    val chorus: Int? = null
)
