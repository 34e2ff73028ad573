/*
 * Hilt entry point in the singleton component that exposes MyAppGlideModule.OkHttpEntryPoint and
 * adds no methods of its own.
 */
package com.bramevel.marshallbt.repository.image.remote;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = MyAppGlideModule.class)
@EntryPoint
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface GlideModuleEntryPoint extends MyAppGlideModule.OkHttpEntryPoint {

}
