package com.bramevel.bt.connectionservice.model.gatt.wrappers

import java.util.UUID

/**
 * Holds the characteristic UUIDs of a service.
 */

open class BaseServiceWrapper(val characteristics: Array<UUID>)
