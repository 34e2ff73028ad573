// Replacement (missing from the tree): an LC3 codec configuration of a broadcast subgroup: sampling rate, frame duration and frame size codes.
package com.lorvevel.sdk.api.message;

public class LorvevelCodecConfig {
    public int samplingRate;
    public int frameDuration;
    public int frameSize;
}
