package com.bramevel.bleprotocol.ota.lorvevel.connection

/**
 * The custom EQ band layout of each product with a custom EQ (the products EQTabViewModel maps).
 * The code fixes only the shape of a
 * band, so every product gets the same five peaking bands (band type 2, as LorvevelEQData writes
 * them), one per EQFrequency slider, with the slider range the PEQ control accepts (-12..12 dB).
 */
enum class CustomEQType(val customBands: List<CustomBand>) {
    SAMMY(fiveBands()),
    GAHAN(fiveBands()),
    MOON(fiveBands()),
    PLANT(fiveBands()),
    WATTS(fiveBands()),
    ROBYN(fiveBands());
}

private fun fiveBands(): List<CustomBand> = listOf(
    CustomBand(EQFrequency.BASS, 160, null, 1.0f, 2, -12..12),
    CustomBand(EQFrequency.LOW, 400, null, 1.0f, 2, -12..12),
    CustomBand(EQFrequency.MID, 1000, null, 1.0f, 2, -12..12),
    CustomBand(EQFrequency.UPPER, 2500, null, 1.0f, 2, -12..12),
    CustomBand(EQFrequency.HIGH, 6250, null, 1.0f, 2, -12..12),
)
