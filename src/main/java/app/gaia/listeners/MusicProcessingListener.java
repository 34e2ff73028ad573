package app.gaia.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualcomm.qti.gaiaclient.core.data.MusicProcessingInfo;
import com.qualcomm.qti.gaiaclient.core.data.Reason;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

/**
 * This listener is used to receive the music processing information.
 */
public interface MusicProcessingListener extends Subscriber {

  /**
   * Called each time a {@link MusicProcessingInfo} is updated.
   *
   * @param musicProcessingInfo The information received from the device.
   * @param audioCurationActive additional data linked to the update.
   */
  void onMusicProcessingInfo(@NonNull MusicProcessingInfo musicProcessingInfo, @Nullable Object audioCurationActive);

  /**
   * Called when getting a music processing info failed.
   *
   * @param musicProcessingInfo {@link MusicProcessingInfo} concerned
   * @param reason the cause of the error.
   */
  void onMusicProcessingError(@NonNull MusicProcessingInfo musicProcessingInfo, @NonNull Reason reason);

  /**
   * This default ties the listener to CoreSubscription.MUSIC_PROCESSING. In updates the
   * audioCurationActive argument may be null, so implementations check it before use.
   */
  @NonNull
  @Override
  default Subscription getSubscription() {
    return CoreSubscription.MUSIC_PROCESSING;
  }
}
