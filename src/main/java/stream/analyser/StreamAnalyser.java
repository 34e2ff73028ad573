/*
 * Base for stream analysers that keeps the PacketListener given at construction for subclasses;
 * subclasses define analyse, taking a TaskRunner and bytes, and reset.
 */
package stream.analyser;

import androidx.annotation.NonNull;

import com.qualcomm.qti.gaiaclient.core.tasks.TaskRunner;

public abstract class StreamAnalyser {

    private final PacketListener listener;

    public StreamAnalyser(PacketListener listener) {
        this.listener = listener;
    }

    public PacketListener getListener() {
        return listener;
    }

    public abstract void analyse(@NonNull TaskRunner taskRunner, byte[] data);

    public abstract void reset();
}
