/*
 * Empty final class that declares no fields, methods or constructors.
 */
package qrcode.raw;

public final class a_2 {
}
