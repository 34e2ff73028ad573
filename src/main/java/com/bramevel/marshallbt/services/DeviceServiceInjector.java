/*
 * Hilt entry point in the service component; HiltInjectableService.inject casts the component to
 * it to fill a DeviceService's injected fields.
 */
package com.bramevel.marshallbt.services;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DeviceService.class)
@GeneratedEntryPoint
@InstallIn(ServiceComponent.class)
public interface DeviceServiceInjector {
        void injectService(DeviceService deviceService);
}
