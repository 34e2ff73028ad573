/*
 * Holds two private static helpers that ignore their argument and always throw
 * UnsupportedOperationException with the same message.
 */
package app.privateapi;

public final class PrivateStubsKt {
    private static final void throwPrivateUseOnly(Object marker) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void throwPrivateUseOnlyAlt(Object marker) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
