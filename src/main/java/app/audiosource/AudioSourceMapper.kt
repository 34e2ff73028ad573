/*
 * Converts between three audio-source enums: the GATT-level AudioSource, the app's
 * BaseDevice.SourceType and TACommonDefinitions.AudioSourceType. The first two mappers are mirror
 * images over the same eleven constants. Bluetooth is the only constant whose name differs
 * (BLUETOOTH_CLASSIC versus BLUETOOTH), so a round trip through both mappers returns the starting
 * value. The two TACommonDefinitions mappers cover only three constants. Calling code must be
 * ready for IllegalArgumentException whenever a value falls outside the mapped set.
 */
package app.audiosource

import com.tellefen.tymappplatform.utils.TACommonDefinitions
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSource
import com.bramevel.marshallbt.model.device.BaseDevice

object AudioSourceMapper {

  @JvmStatic
  fun toDeviceSourceType(audioSource: AudioSource): BaseDevice.SourceType {
    return when (audioSource) {
      AudioSource.BLUETOOTH_CLASSIC -> BaseDevice.SourceType.BLUETOOTH
      AudioSource.WIFI -> BaseDevice.SourceType.WIFI
      AudioSource.AUX -> BaseDevice.SourceType.AUX
      AudioSource.RCA -> BaseDevice.SourceType.RCA
      AudioSource.OPTICAL -> BaseDevice.SourceType.OPTICAL
      AudioSource.HDMI -> BaseDevice.SourceType.HDMI
      AudioSource.BLE_AUDIO -> BaseDevice.SourceType.BLE_AUDIO
      AudioSource.USB_C -> BaseDevice.SourceType.USB_C
      AudioSource.BLE_AUDIO_BROADCAST -> BaseDevice.SourceType.BLE_AUDIO_BROADCAST
      AudioSource.HDMI_EARC -> BaseDevice.SourceType.HDMI_EARC
      AudioSource.ERROR -> BaseDevice.SourceType.ERROR
      else -> {
        // This branch is reached by any AudioSource constant that is not one of the eleven listed
        // above.
        throw IllegalArgumentException("Invalid AudioSourceValue")
      }
    }
  }

  @JvmStatic
  fun toAudioSource(type: BaseDevice.SourceType?): AudioSource {
    return when (type) {
      BaseDevice.SourceType.BLUETOOTH -> AudioSource.BLUETOOTH_CLASSIC
      BaseDevice.SourceType.WIFI -> AudioSource.WIFI
      BaseDevice.SourceType.AUX -> AudioSource.AUX
      BaseDevice.SourceType.RCA -> AudioSource.RCA
      BaseDevice.SourceType.OPTICAL -> AudioSource.OPTICAL
      BaseDevice.SourceType.HDMI -> AudioSource.HDMI
      BaseDevice.SourceType.BLE_AUDIO -> AudioSource.BLE_AUDIO
      BaseDevice.SourceType.USB_C -> AudioSource.USB_C
      BaseDevice.SourceType.BLE_AUDIO_BROADCAST -> AudioSource.BLE_AUDIO_BROADCAST
      BaseDevice.SourceType.HDMI_EARC -> AudioSource.HDMI_EARC
      BaseDevice.SourceType.ERROR -> AudioSource.ERROR
      else -> {
        throw IllegalArgumentException("Invalid SourceType")
      }
    }
  }

  /* Only Bluetooth, AUX and RCA are mapped; any other value throws */
  @JvmStatic
  fun toTaSourceType(type: BaseDevice.SourceType?): TACommonDefinitions.AudioSourceType {
    // The result is narrower than toAudioSource's. For example, WIFI maps to AudioSource.WIFI
    // there but throws here.
    return when (type) {
      BaseDevice.SourceType.BLUETOOTH -> TACommonDefinitions.AudioSourceType.Bluetooth
      BaseDevice.SourceType.AUX -> TACommonDefinitions.AudioSourceType.Aux
      BaseDevice.SourceType.RCA -> TACommonDefinitions.AudioSourceType.RCA
      else -> {
        throw IllegalArgumentException("Invalid SourceType")
      }
    }
  }

  /* Only Bluetooth, AUX and RCA are mapped; any other value throws */
  @JvmStatic
  fun toDeviceSourceTypeFromTa(type: TACommonDefinitions.AudioSourceType?): BaseDevice.SourceType {
    // A null argument also lands in the else branch and throws.
    return when (type) {
      TACommonDefinitions.AudioSourceType.Bluetooth -> BaseDevice.SourceType.BLUETOOTH
      TACommonDefinitions.AudioSourceType.Aux -> BaseDevice.SourceType.AUX
      TACommonDefinitions.AudioSourceType.RCA -> BaseDevice.SourceType.RCA
      else -> {
        throw IllegalArgumentException("Invalid TACommonDefinitions.AudioSourceType")
      }
    }
  }
}
