/*
 * Supplies QRCodeAnalyzer objects to Dagger. create() hands out one shared factory, and every
 * get() call goes through newInstance() to build a fresh analyzer, so no analyzer is cached here.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QRCodeAnalyzerFactory implements Factory<QRCodeAnalyzer> {
  @Override
  public QRCodeAnalyzer get() {
    return newInstance();
  }

  public static QRCodeAnalyzerFactory create() {
    return QRCodeAnalyzerFactory.InstanceHolder.INSTANCE;
  }

  public static QRCodeAnalyzer newInstance() {
    return new QRCodeAnalyzer();
  }

  /**
   * Loaded on the first create() call, when the JVM builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final QRCodeAnalyzerFactory INSTANCE = new QRCodeAnalyzerFactory();
  }
}
