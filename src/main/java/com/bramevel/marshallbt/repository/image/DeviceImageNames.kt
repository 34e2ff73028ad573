/*
 * Turns device types and an optional color into short image-name strings, and checks whether any
 * device type is known. Each public function only delegates to a private one. The family lookup
 * gives size variants one shared name and passes every other type on to the model lookup. So both
 * lookups agree on every type they do not group.
 */
package com.bramevel.marshallbt.repository.image

import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/** Returns the lowercase color name, or "all" when color is unknown. */
fun DeviceInfo.DeviceColor?.getColorName(): String = formatColorName()

/** Resolves the family-level image name, falling back to the model-level one. */
fun EventDeviceType.toProductImageName(): String = familyImageName()

/** Resolves the model-level image name. */
fun EventDeviceType.toModelImageName(): String = modelImageName()

/** Returns true when any of the given device types is known. */
fun hasDeviceType(
    deviceType: DeviceSubType?,
    deviceSubType: DeviceSubType?,
    eventDeviceType: EventDeviceType?
): Boolean = anyDeviceType(deviceType, deviceSubType, eventDeviceType)

/**
 * A null color gives "all". Otherwise the name is lowercased with locale-independent rules.
 */
private fun DeviceInfo.DeviceColor?.formatColorName(): String =
    this?.name?.lowercase() ?: "all"

/**
 * JOPLIN_M gives "joplin" rather than "joplinM". A type not grouped here falls through to
 * modelImageName, so MOON gives "moon".
 */
private fun EventDeviceType.familyImageName(): String = when (this) {
    EventDeviceType.JOPLIN_S,
    EventDeviceType.JOPLIN_M,
    EventDeviceType.JOPLIN_L -> "joplin"
    // These three types share "hendrix", while the model lookup tells them apart as hendrix_s,
    // hendrix_m and hendrix_l.
    EventDeviceType.STOCKWELL_II,
    EventDeviceType.KILBURN_II,
    EventDeviceType.TUFTON -> "hendrix"
    EventDeviceType.TYLER_S,
    EventDeviceType.TYLER_M,
    EventDeviceType.TYLER_L -> "tyler"
    EventDeviceType.NICKS_S,
    EventDeviceType.NICKS_M -> "nicks"
    EventDeviceType.AMY_S,
    EventDeviceType.AMY_M -> "amy"
    else -> modelImageName()
}

/**
 * This when has no else branch, so it must list every EventDeviceType constant. A new constant
 * won't compile until it gets a name here. Names mix casing and underscores and can differ from
 * the constant: EMBERTON gives "brixton".
 */
private fun EventDeviceType.modelImageName(): String = when (this) {
    EventDeviceType.JOPLIN_S -> "joplinS"
    EventDeviceType.JOPLIN_M -> "joplinM"
    EventDeviceType.JOPLIN_L -> "joplinL"
    EventDeviceType.TYLER_S -> "tylerS"
    EventDeviceType.TYLER_M -> "tylerM"
    EventDeviceType.TYLER_L -> "tylerL"
    EventDeviceType.EMBERTON -> "brixton"
    EventDeviceType.EMBERTON_II -> "embertonii"
    EventDeviceType.MOON -> "moon"
    EventDeviceType.MINOR_II -> "minor_ii"
    EventDeviceType.MAJOR_III -> "major_iii"
    EventDeviceType.GAHAN -> "gahan"
    EventDeviceType.MODE_EQ -> "mode_eq"
    EventDeviceType.ZAPPA_L -> "zappaL"
    EventDeviceType.IGGY -> "iggy"
    EventDeviceType.AMY_S -> "amyS"
    EventDeviceType.AMY_M -> "amyM"
    EventDeviceType.SAMMY -> "sammy"
    EventDeviceType.SMITH -> "smith"
    EventDeviceType.LYKKE -> "lykke"
    EventDeviceType.STOCKWELL_II -> "hendrix_s"
    EventDeviceType.KILBURN_II -> "hendrix_m"
    EventDeviceType.TUFTON -> "hendrix_l"
    EventDeviceType.NINA -> "nina"
    EventDeviceType.NICKS_S -> "nicksS"
    EventDeviceType.NICKS_M -> "nicksM"
    EventDeviceType.WATTS -> "watts"
    EventDeviceType.WATERS -> "waters"
    EventDeviceType.TURNER -> "turner"
    EventDeviceType.FILIPPA -> "filippa"
    EventDeviceType.JETT -> "jett"
    EventDeviceType.OZZY -> "ozzy"
    EventDeviceType.SAXON -> "saxon"
    EventDeviceType.ROBYN -> "robyn"
    EventDeviceType.MODE -> "mode"
    EventDeviceType.WEMBLEY -> "wembley"
    EventDeviceType.PLANT -> "plant"
    EventDeviceType.LENNOX -> "lennox"
}

/**
 * Returns true if at least one argument is non-null, and false only when all three are null.
 */
private fun anyDeviceType(
    deviceType: DeviceSubType?,
    deviceSubType: DeviceSubType?,
    eventDeviceType: EventDeviceType?
): Boolean = deviceType != null || deviceSubType != null || eventDeviceType != null
