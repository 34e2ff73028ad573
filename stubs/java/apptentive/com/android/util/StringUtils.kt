// Replacement of Apptentive's util: string checks.
package apptentive.com.android.util

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()
