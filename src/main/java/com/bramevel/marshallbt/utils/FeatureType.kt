/*
 * A two-valued tag carried by every Feature constant in its type property.
 */
package com.bramevel.marshallbt.utils

enum class FeatureType {
    STATIC, DYNAMIC
}
