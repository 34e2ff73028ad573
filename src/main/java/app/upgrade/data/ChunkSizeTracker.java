package app.upgrade.data;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds the usable chunk size. Atomics let threads read and write it without locking, and reset()
 * puts both values back to 254.
 */
public class ChunkSizeTracker
{
    private static final String TAG = "ChunkSize";
    private final static int DEFAULT_DATA_LENGTH = 254;

    private final AtomicInteger available = new AtomicInteger(DEFAULT_DATA_LENGTH);
    private final AtomicInteger defaultSize = new AtomicInteger(DEFAULT_DATA_LENGTH);

    public ChunkSizeTracker()
    {
    }

    /** Available chunk size. */
    public int getAvailable()
    {
        return available.get();
    }

    /** Calculate usable chunk size for a given expected length. */
    public int calculateChunkSize(int expectedLength)
    {
        int size = available.get();
        // A request below 11 is raised to 11. For example, expected 5 returns 11.
        if (expectedLength < 11)
        {
            Log.w(TAG, String.format("calculateChunkSize: expected length (%1$s) is too small, data length set to: %2$s",
                    expectedLength, 11));
            return 11;
        }

        // The request is capped at what is available. With 254 available, expected 300 returns 254
        // and expected 100 returns 100; with 8 available, expected 254 returns 8.
        if (size < expectedLength)
        {
            Log.w(TAG, String.format("calculateChunkSize: expected length (%1$s) is too big, data length set to: %2$s",
                    expectedLength, size));
            return size;
        }
        return expectedLength;
    }

    public int getDefaultSize()
    {
        return defaultSize.get();
    }

    public void reset()
    {
        available.set(DEFAULT_DATA_LENGTH);
        defaultSize.set(DEFAULT_DATA_LENGTH);
    }

    public void setAvailable(int available)
    {
        this.available.set(available);
    }

    public void setDefaultSize(int defaultSize)
    {
        this.defaultSize.set(defaultSize);
    }

    @NonNull
    @Override
    public String toString()
    {
        return "ChunkSize{available=" + this.available + ", default=" + this.defaultSize + "}";
    }
}
