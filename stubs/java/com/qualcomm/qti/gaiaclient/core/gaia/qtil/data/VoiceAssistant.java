// Replacement of a GAIA client type (missing from the tree): a voice assistant that VoiceUiListener reports as selected or available; no caller names a value.
package com.qualcomm.qti.gaiaclient.core.gaia.qtil.data;

public enum VoiceAssistant {
}
