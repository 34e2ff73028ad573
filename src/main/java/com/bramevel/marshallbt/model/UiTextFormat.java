package com.bramevel.marshallbt.model;

/**
 * Ordinals follow declaration order: NONE 0, CAPITALIZE_FIRST 1, UPPERCASE 2.
 */
public enum UiTextFormat {
    NONE, // No formatting
    CAPITALIZE_FIRST, // Uppercase first letter only
    UPPERCASE // Uppercase all letters
}
