package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.data.DebugInfo;
import com.qualcomm.qti.gaiaclient.core.data.DownloadLogsState;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.DebugMessage;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive debug information from the device.
 */
public interface DebugListener extends Subscriber {

  /**
   * Called when a new debug message is received.
   * @param message The new debug message.
   */
  void onDebugMessage(@NonNull DebugMessage message);

  /**
   * Called when the progress of downloading the logs changed.
   * @param state the log downloading state.
   * @param progress the progress of the logs.
   */
  void onDownloadLogsProgress(@NonNull DownloadLogsState state, double progress);

  /**
   * Called when getting the debug info failed.
   *
   * @param debugInfo The debug information concerned.
   * @param reason the cause of the error.
   */
  void onDebugInfoError(@NonNull DebugInfo debugInfo, @NonNull Reason reason);


  /**
   * This default ties the listener to CoreSubscription.DEBUG. Debug messages, log download
   * progress and debug info errors all arrive through this single subscription, so one
   * implementation has to handle all three callbacks.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.DEBUG;
  }
}
