package io.reactivex.rxkotlin;

import kotlin.jvm.functions.Function3;

/**
 * Hands t1, t2 and t3 to the Function3 in that order and returns its result as is.
 */
final class Function3Adapter implements io.reactivex.functions.Function3 {
   private final Function3 function;

   Function3Adapter(Function3 function) {
      this.function = function;
   }

   @Override
   @io.reactivex.annotations.NonNull
   public final Object apply(@io.reactivex.annotations.NonNull Object t1, @io.reactivex.annotations.NonNull Object t2, @io.reactivex.annotations.NonNull Object t3) {
      return this.function.invoke(t1, t2, t3);
   }
}
