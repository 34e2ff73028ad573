package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * The preset known by the device
 */
enum class EqStepPreset(val value: Int) {

    /**
     * A flat curve.
     */
    FLAT(0),

    /**
     * A custom curve.
     */
    CUSTOM(1),

    // This is valid for presetId == 0
    /**
     * A Rock curve.
     */
    ROCK(2),

    /**
     * A Metal curve.
     */
    METAL(3),

    /**
     * A Pop curve.
     */
    POP(4),

    /**
     * A Hiphop curve.
     */
    HIPHOP(5),

    /**
     * A Electronic curve.
     */
    ELECTRONIC(6),

    /**
     * A Jazz curve.
     */
    JAZZ(7),

    /**
     * A Vocal Booster curve.
     */
    VOCALBOOSTER(8),

    // This is valid for presetId == 1
    /**
     * A Bass Boost curve.
     */
    BASS_BOOST(2),

    /**
     * A Mid Boost curve.
     */
    MID_BOOST(3),

    /**
     * A Treble Boost curve.
     */
    TREBLE_BOOST(4),

    /**
     * A Loud & Push curve, primarily suited for workouts.
     */
    LOUD_PUSH_WORKOUT(5);

    companion object {
        /**
         * Preset values repeat across families (2 is ROCK for presetId 0 but BASS_BOOST for
         * presetId 1), so a value only identifies a preset together with its presetId. Unsupported
         * ids give an empty list.
         */
        fun presetsForId(presetId: Int): List<EqStepPreset> =
            when (presetId) {
                0 -> listOf(FLAT, CUSTOM, ROCK, METAL, POP, HIPHOP, ELECTRONIC, JAZZ)
                1 -> listOf(FLAT, CUSTOM, BASS_BOOST, MID_BOOST, TREBLE_BOOST, LOUD_PUSH_WORKOUT)
                else -> {
                    timber.log.Timber.e("Unsupported presetId")
                    emptyList()
                }
            }

        /**
         * Returns null when the value is not in that family or the presetId is unsupported.
         */
        fun findPreset(presetId: Int, value: Int): EqStepPreset? =
            presetsForId(presetId).find { it.value == value }
    }
}
