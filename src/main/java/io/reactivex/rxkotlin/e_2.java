package io.reactivex.rxkotlin;

import app.functions.ThreeArgFunction;

/**
 * Hands t1, t2 and t3 to the ThreeArgFunction in that order and returns its result as is.
 */
final class e_2 implements m6.h_2 {
   private final ThreeArgFunction function;

   e_2(ThreeArgFunction function) {
      this.function = function;
   }

   @Override
   @l6.e_2
   public final Object a(@l6.e_2 Object t1, @l6.e_2 Object t2, @l6.e_2 Object t3) {
      return this.function.invoke(t1, t2, t3);
   }
}
