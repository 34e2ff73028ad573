package com.bramevel.marshallbt.repository.image.remote;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;

/**
 * A Hilt entry point adding nothing beyond the inherited OkHttpEntryPoint.
 */
@T5.a_2(topLevelClass = MyAppGlideModule.class)
@EntryPoint
@InstallIn(U5.a_2.class)
public interface GlideModuleEntryPoint extends MyAppGlideModule.OkHttpEntryPoint {

}
