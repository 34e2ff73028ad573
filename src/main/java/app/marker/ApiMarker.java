/*
 * Marker annotation for types and methods, with default class-file retention and no members.
 */
package app.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface ApiMarker {
}
