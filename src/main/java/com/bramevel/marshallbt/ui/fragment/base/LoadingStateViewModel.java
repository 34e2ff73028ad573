/*
 * View model that exposes a single loading flag, which starts as false. setLoading writes to a
 * mutable state flow, and observers read the same flow through its read-only StateFlow type.
 * Because StateFlow conflates equal values, setting the current value again emits nothing new.
 */
package com.bramevel.marshallbt.ui.fragment.base;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(
   parameters = 0
)
public final class LoadingStateViewModel extends ViewModel {
   public static final int stability = 8;
   @NotNull
   private final MutableStateFlow<Boolean> mutableLoading;
   @NotNull
   private final StateFlow<Boolean> loading;

   public LoadingStateViewModel() {
      this.mutableLoading = StateFlowKt.MutableStateFlow(false);
      // The same flow object, exposed only as StateFlow so collectors cannot change its value.
      this.loading = this.mutableLoading;
   }

   @NotNull
   public final StateFlow<Boolean> getLoading() {
      return this.loading;
   }

   public final void setLoading(boolean loading) {
      this.mutableLoading.setValue(loading);
   }
}
