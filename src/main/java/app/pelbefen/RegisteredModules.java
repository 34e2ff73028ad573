/*
 * Type annotation that lists classes and is kept at runtime, so it can be read through reflection.
 */
package app.pelbefen;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RegisteredModules {

    Class<?>[] value();
}
