/*
 * Empty final class with no fields, methods or behaviour.
 */
package com.bramevel.marshallbt.ui.activity.ota.error;

public final class OtaError2 {
}
