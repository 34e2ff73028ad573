// Replacement of Apptentive's util: marks SDK types that are not meant for apps.
package apptentive.com.android.util

annotation class InternalUseOnly
