package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.r_2;

/**
 * Provides a QrCodeGenerator, built fresh on every call; no instance is kept.
 */
@e_2
@QualifierMetadata
@r_2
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
   * Lazily creates the single stateless factory the first time create() is called.
   */
  private static final class InstanceHolder {
    private static final QRCodeHelperFactory INSTANCE = new QRCodeHelperFactory();
  }
}
