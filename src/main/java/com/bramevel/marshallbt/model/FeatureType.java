/*
 * Two-valued tag that each Feature constant carries, read through Feature.getType().
 */
package com.bramevel.marshallbt.model;

public enum FeatureType {
    STATIC,
    DYNAMIC,
}
