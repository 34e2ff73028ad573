/*
 * Holds the playing flag and connection state for one list row; the private constructor means
 * instances come only from the nested builder, and they stay mutable through setters afterwards.
 */
package com.bramevel.marshallbt.model.device.state;

import com.bramevel.marshallbt.model.device.BaseDevice;

public class RowItemState {
    private boolean isPlaying;
    private BaseDevice.ConnectionState connectionState;

    private RowItemState(RowItemState.RowItemStateBuilder rowItemStateBuilder) {
        this.isPlaying = rowItemStateBuilder.isPlaying;
        this.connectionState = rowItemStateBuilder.connectionState;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setConnectionState(BaseDevice.ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public BaseDevice.ConnectionState getConnectionState() {
        return connectionState;
    }

    /**
     * Defaults are not playing and DISCONNECTED, so build() with no setter calls yields a stopped,
     * disconnected row.
     */
    public static class RowItemStateBuilder {
        private boolean isPlaying = false;
        private BaseDevice.ConnectionState connectionState = BaseDevice.ConnectionState.DISCONNECTED;

        public RowItemState.RowItemStateBuilder isPlaying(boolean state) {
            isPlaying = state;
            return this;
        }

        public RowItemState.RowItemStateBuilder connectionState(BaseDevice.ConnectionState state) {
            connectionState = state;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new instance, so one builder can
         * produce several independent rows.
         */
        public RowItemState build() {
            return new RowItemState(this);
        }
    }
}
