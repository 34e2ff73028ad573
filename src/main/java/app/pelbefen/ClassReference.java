/*
 * Method annotation, kept in class files only, that carries a single Class reference.
 */
package app.pelbefen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ClassReference {

    Class<?> value();
}
