/*
 * Parameterless callable extending kotlin.Function; invoke simply produces an R.
 */
package app.functions;

import kotlin.Function;

public interface NoArgFunction<R> extends Function<R> {
    public R invoke();

}
