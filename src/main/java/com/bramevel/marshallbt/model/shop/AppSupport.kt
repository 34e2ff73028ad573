/*
 * Three constants naming the kinds of app support, including NONE.
 */
package com.bramevel.marshallbt.model.shop

enum class AppSupport {
    NONE,
    MARSHALL_VOICE,
    MARSHALL_BLUETOOTH
}
