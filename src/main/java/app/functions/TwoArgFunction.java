/*
 * Two-argument function interface over kotlin.Function; invoke maps P1 and P2 to R.
 */
package app.functions;

import kotlin.Function;

public interface TwoArgFunction<P1, P2, R> extends Function<R> {
    public R invoke(P1 p1, P2 p2);

}
