/*
 * Holds the constants VersionComparator uses to trim, split and strip versions.
 */
package com.bramevel.marshallbt.utils.comparators

internal const val MIN_SIZE: Int = 3

private const val TAG: String = "VersionComparator"

internal const val VERSION_TRIM_CHAR: String = "("

internal const val SPLIT_REGEX: String = "\\."
