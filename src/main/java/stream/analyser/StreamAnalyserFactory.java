/*
 * Chooses and builds a stream analyser for a requested analyser type.
 */
package stream.analyser;

import android.util.Log;

import app.gaia.client.GaiaClientService;

import com.qualcomm.qti.gaiaclient.core.bluetooth.analyser.StreamAnalyserType;
import com.qualcomm.qti.gaiaclient.core.gaia.core.rfcomm.GaiaStreamAnalyser;

public final class StreamAnalyserFactory {

    private static final String TAG = "StreamAnalyserFactory";


    public static StreamAnalyser create(StreamAnalyserType type) {
        // Only GAIA is built, wired to the packet listener of GaiaClientService's GaiaManager; any
        // other type, null included, logs a warning and returns null, so callers must handle null.
        if (type == StreamAnalyserType.GAIA) {
            return new GaiaStreamAnalyser(GaiaClientService.getGaiaManager().getPacketListener());
        }

        Log.w(TAG, "[buildDataAnalyser] unexpected type: type=" + type);
        return null;
    }
}
