/*
 * Callback interface that delivers one progress value as a double.
 */
package com.bramevel.marshallbt.model.ota.adapter.mock;

public interface IOTAProgressListener {
  void onProgressUpdate(double progress);
}
