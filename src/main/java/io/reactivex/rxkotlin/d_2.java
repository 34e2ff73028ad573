package io.reactivex.rxkotlin;

import app.functions.TwoArgFunction;

/**
 * Passes both arguments to the TwoArgFunction in the same order and returns its result.
 */
final class d_2 implements m6.c_2 {
   private final TwoArgFunction function;

   d_2(TwoArgFunction function) {
      this.function = function;
   }

   @Override
   @l6.e_2
   public final Object apply(@l6.e_2 Object t1, @l6.e_2 Object t2) {
      return this.function.invoke(t1, t2);
   }
}
