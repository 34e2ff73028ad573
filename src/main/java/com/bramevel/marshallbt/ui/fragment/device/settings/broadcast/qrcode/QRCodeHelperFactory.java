/*
 * Supplies QrCodeGenerator objects to Dagger. create() hands out one shared factory, and every
 * get() call goes through newInstance() to build a fresh generator, so no generator is cached
 * here.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class QRCodeHelperFactory implements Factory<QrCodeGenerator> {
  @Override
  public QrCodeGenerator get() {
    return newInstance();
  }

  public static QRCodeHelperFactory create() {
    return QRCodeHelperFactory.InstanceHolder.INSTANCE;
  }

  public static QrCodeGenerator newInstance() {
    return new QrCodeGenerator();
  }

  /**
   * Loaded on the first create() call, when the JVM builds INSTANCE once.
   */
  private static final class InstanceHolder {
    private static final QRCodeHelperFactory INSTANCE = new QRCodeHelperFactory();
  }
}
