package com.bramevel.marshallbt.utils

/**
 * A value for observers that must act on it once: the first one to ask gets it.
 */
class Event<out T>(private val content: T) {
    private var handled = false

    /**
     * The content the first time; null on every later call.
     */
    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}
