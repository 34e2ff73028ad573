package com.bramevel.bleprotocol.ota.gaia.connection;

public final class GaiaRetryTracker {
    private int failureCount = 0;
    private boolean paused = false;

    /**
     * Failures while paused are dropped, so only unpaused failures count toward the threshold of
     * two.
     */
    public final void recordFailure() {
        if (!paused) {
            failureCount += 1;
        }
    }

    /**
     * Pause and resume both reset the count, so two new failures are needed.
     */
    public final void pause() {
        paused = true;
        failureCount = 0;
    }

    public final void resume() {
        paused = false;
        failureCount = 0;
    }

    // Returns true once two failures were recorded while not paused, and pauses further counting.
    public final boolean triggerReconnect() {
        if (!paused && failureCount >= 2) {
            paused = true;
            failureCount = 0;
            return true;
        }
        return false;
    }

}
