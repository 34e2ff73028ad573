/*
 * Single-argument function type on kotlin.Function; invoke maps P1 to R.
 */
package app.functions;

import kotlin.Function;

public interface OneArgFunction<P1, R> extends Function<R> {
    public R invoke(P1 p1);

}
