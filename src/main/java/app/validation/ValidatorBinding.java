package app.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an annotation as a qualifier that a validator checks, for values of the given type
 * (missing from the tree; written from the annotations of app.annotations3).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatorBinding {
    Class<?> applicableTo() default Object.class;
}
