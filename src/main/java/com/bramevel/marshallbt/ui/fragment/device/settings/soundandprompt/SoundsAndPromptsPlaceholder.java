/*
 * Empty final class with no fields or methods.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt;

public final class SoundsAndPromptsPlaceholder {
}
