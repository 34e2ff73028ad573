/*
 * An empty final class that declares no fields, methods or nested types.
 */
package com.bramevel.marshallbt.services;

public final class DeviceServiceModule {
}
