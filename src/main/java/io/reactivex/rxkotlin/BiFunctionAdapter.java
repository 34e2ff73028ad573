package io.reactivex.rxkotlin;

import kotlin.jvm.functions.Function2;

/**
 * Passes both arguments to the Function2 in the same order and returns its result.
 */
final class BiFunctionAdapter implements io.reactivex.functions.BiFunction {
   private final Function2 function;

   BiFunctionAdapter(Function2 function) {
      this.function = function;
   }

   @Override
   @io.reactivex.annotations.NonNull
   public final Object apply(@io.reactivex.annotations.NonNull Object t1, @io.reactivex.annotations.NonNull Object t2) {
      return this.function.invoke(t1, t2);
   }
}
