/*
 * Four-argument callable extending kotlin.Function; invoke takes them and returns R.
 */
package app.functions;

import kotlin.Function;

public interface FourArgFunction<P1, P2, P3, P4, R> extends Function<R> {
    public R invoke(P1 p1, P2 p2, P3 p3, P4 p4);

}
