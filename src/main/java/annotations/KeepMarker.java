/*
 * Declares a memberless marker annotation for types, fields, methods and constructors; lacking
 * @Retention, it defaults to CLASS retention.
 */
package annotations;

import com.google.errorprone.annotations.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@Keep
public @interface KeepMarker {
}
