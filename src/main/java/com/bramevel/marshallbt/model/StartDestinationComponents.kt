package com.bramevel.marshallbt.model

import android.os.Bundle

/**
 * Data class describing information about start destination.
 */
data class StartDestinationComponents(
    val destinationId: Int,
    val bundle: Bundle? = null
)
