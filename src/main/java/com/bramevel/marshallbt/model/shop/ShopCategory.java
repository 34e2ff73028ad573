/*
 * Lists the product categories that a shop entry can be grouped under.
 */
package com.bramevel.marshallbt.model.shop;

public enum ShopCategory {
    TRUE_WIRELESS,
    OVER_EAR,
    ON_EAR,
    BLUETOOTH,
    PORTABLE,
    VOICE,
    IN_EAR,
    PARTY,
    TV_SOUND
}
