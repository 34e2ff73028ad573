package com.bramevel.marshallbt.ui.fragment.ota.force.dialog;

// Intentionally empty.
public final class OtaDialogPlaceholder {}
