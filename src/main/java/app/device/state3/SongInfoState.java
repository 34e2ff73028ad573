/*
 * Device state whose value is AudioMetadata, bound to the SONG_INFO feature through the base
 * constructor and annotated with Compose stability information.
 */
package app.device.state3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bramevel.marshallbt.model.Feature;
import com.bramevel.marshallbt.model.device.state.BaseDeviceState;

import media.AudioMetadata;

@StabilityInferred(parameters = 0)
public final class SongInfoState extends BaseDeviceState<AudioMetadata> {
    public static final int $stable = 0;

    public SongInfoState() {
        super(Feature.SONG_INFO);
    }
}
