package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs
