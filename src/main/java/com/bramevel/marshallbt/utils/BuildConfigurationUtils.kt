/*
 * Only the "prod" flavor counts as production; every other flavor makes getFirmwarePathInfix
 * return "dev".
 */
package com.bramevel.marshallbt.utils

private const val PRODUCTION_TAG = "prod"
private const val DEVELOPMENT_TAG = "dev"

fun isUsingProductionChannel() = com.bramevel.marshallbt.BuildConfig.FLAVOR == PRODUCTION_TAG

fun getFirmwarePathInfix() = if (isUsingProductionChannel()) {
    PRODUCTION_TAG
} else {
    DEVELOPMENT_TAG
}
