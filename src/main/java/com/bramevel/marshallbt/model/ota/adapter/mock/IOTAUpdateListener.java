/*
 * Callback interface that delivers one boolean flag through hasUpdate.
 */
package com.bramevel.marshallbt.model.ota.adapter.mock;

public interface IOTAUpdateListener {
  void hasUpdate(boolean hasUpdate);
}
