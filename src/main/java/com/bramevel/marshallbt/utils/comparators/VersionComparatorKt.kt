package com.bramevel.marshallbt.utils.comparators

/**
 * Trailing components that removeLeadingZeros never drops.
 */
private const val MIN_SIZE: Int = 3

private const val TAG: String = "VersionComparator"

/**
 * trimVersion cuts the version before this char.
 */
private const val VERSION_TRIM_CHAR: String = "("

private const val SPLIT_REGEX: String = "\\."
