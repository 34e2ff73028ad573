package com.bramevel.marshallbt.utils.log

/**
 * Sets up logging at application start: plants the trees that LogConfig allows.
 */
object LogInitializer {
    fun init() {
        LogConfig.INSTANCE.plantTrees()
    }
}
