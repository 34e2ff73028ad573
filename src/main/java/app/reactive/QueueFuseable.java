package app.reactive;

import io.reactivex.internal.fuseable.SimpleQueue;

public interface QueueFuseable<T> extends SimpleQueue<T> {

    /** Fusion mode flags. */
    int NONE  = 0;
    int SYNC  = 1;
    int ASYNC = 2;
    /**
     * ANY combines SYNC and ASYNC: 1 | 2 = 3. BOUNDARY is separate bit 4.
     */
    int ANY   = 3;
    int BOUNDARY = 4;

    /**
     * @param requestedMode the requested fusion modes as a bitmask of the flags above
     */
    int requestFusion(int requestedMode);

}
