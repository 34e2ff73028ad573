package io.reactivex.rxkotlin;

import app.functions.TwoArgFunction;

/**
 * Passes both arguments to the TwoArgFunction in the same order and returns its result.
 */
final class d_2 implements io.reactivex.functions.BiFunction {
   private final TwoArgFunction function;

   d_2(TwoArgFunction function) {
      this.function = function;
   }

   @Override
   @io.reactivex.annotations.NonNull
   public final Object apply(@io.reactivex.annotations.NonNull Object t1, @io.reactivex.annotations.NonNull Object t2) {
      return this.function.invoke(t1, t2);
   }
}
