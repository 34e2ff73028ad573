/*
 * Annotation for methods, parameters and fields that is kept in class files but is not visible
 * through reflection at runtime.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.meta.MetaAnnotation;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD})
@MetaAnnotation
public @interface SourceAnnotation {
}
