package io.reactivex.rxkotlin;

import app.functions.NoArgFunction;

import java.util.concurrent.Callable;

/**
 * Wraps a NoArgFunction as a Callable; call() returns invoke()'s result unchanged.
 */
final class b_2 implements Callable {
   private final NoArgFunction function;

   b_2(NoArgFunction function) {
      this.function = function;
   }

   @Override
   public final Object call() {
      return this.function.invoke();
   }
}
