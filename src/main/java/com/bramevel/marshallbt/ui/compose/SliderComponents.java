/*
 * Package-private enum naming the two slider parts: thumb and track.
 */
package com.bramevel.marshallbt.ui.compose;

enum SliderComponents {

    THUMB, TRACK
}
