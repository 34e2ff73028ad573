package app.gaia.listeners;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceAssistant;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscriber;
import com.qualcomm.qti.gaiaclient.core.publications.core.Subscription;
import com.qualcomm.qti.gaiaclient.core.publications.qtil.CoreSubscription;

import java.util.List;

/**
 * Receives the selected voice assistant and the list of voice assistants that are available.
 */
public interface VoiceUiListener extends Subscriber {
  /**
   * This default ties the listener to CoreSubscription.VOICE_UI, so implementers do not override
   * it.
   */
  @Override
  default @NonNull
  Subscription getSubscription() {
    return CoreSubscription.VOICE_UI;
  }

  /**
   * Notification sent to listeners when the current voice assistant has to be updated.
   *
   * @param voiceAssistant the selected {@link VoiceAssistant}.
   */
  void onVoiceAssistantChanged(@NonNull VoiceAssistant voiceAssistant);

  /**
   * Called when a list of possible {@link VoiceAssistant} was received.
   *
   * @param voiceAssistantList the list of possible {@link VoiceAssistant}.
   */
  void onVoiceAssistantsListed(@NonNull List<VoiceAssistant> voiceAssistantList);
}
