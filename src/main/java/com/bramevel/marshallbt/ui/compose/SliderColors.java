/*
 * Singleton that picks slider colours from the theme according to state. A disabled slider always
 * gets soft silver. When enabled, the container colour depends on the checked state, while the
 * thumb gets gold tint in both states.
 */
package com.bramevel.marshallbt.ui.compose;

import com.bramevel.marshallbt.theme.ThemeColors;

import org.jetbrains.annotations.NotNull;

public final class SliderColors {
   public static final float thumbWidth = 0.5F;
   public static final float trackWidth = 1.0F;
   @NotNull
   public static final SliderColors INSTANCE = new SliderColors();

   private SliderColors() {
   }

   public final long containerColor(boolean isDisabled, boolean isChecked) {
      // Example: enabled and checked gives white soft; enabled and unchecked gives gold tint.
      return isDisabled ? ThemeColors.getSoftSilver() : (!isChecked ? ThemeColors.getGoldTint() : ThemeColors.getWhiteSoft());
   }

   public final long thumbColor(boolean isDisabled, boolean isChecked) {
      return isDisabled ? ThemeColors.getSoftSilver() : (!isChecked ? ThemeColors.getGoldTint() : ThemeColors.getGoldTint());
   }
}
