/*
 * Type annotation, kept in class files only; its glideName element defaults to "GlideApp".
 */
package app.pelbefen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface GlideModuleName {
    String glideName() default "GlideApp";
}
