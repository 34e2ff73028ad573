/*
 * Annotation for methods, parameters and fields; with no retention given, it gets class-file
 * retention by default.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import app.meta.MetaAnnotation;

@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@MetaAnnotation
public @interface TypeAnnotation {
}
