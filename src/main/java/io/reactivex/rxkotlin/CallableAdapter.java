package io.reactivex.rxkotlin;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.Callable;

/**
 * Wraps a Function0 as a Callable; call() returns invoke()'s result unchanged.
 */
final class CallableAdapter implements Callable {
   private final Function0 function;

   CallableAdapter(Function0 function) {
      this.function = function;
   }

   @Override
   public final Object call() {
      return this.function.invoke();
   }
}
