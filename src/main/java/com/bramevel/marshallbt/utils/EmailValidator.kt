package com.bramevel.marshallbt.utils

import android.util.Patterns

/**
 * Checks the form of an e-mail address before it is sent to the newsletter service.
 */
object EmailValidator {
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
