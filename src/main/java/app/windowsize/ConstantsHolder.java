/*
 * Non-instantiable class: the private constructor blocks instances, and it declares nothing else.
 */
package app.windowsize;

public final class ConstantsHolder {
    private ConstantsHolder() {
    }
}
