/*
 * Annotation bound to no particular type, with when() defaulting to ALWAYS; its nested validator
 * looks only at nullness.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.validation.AnnotationValueValidator;
import app.validation.ValidatorBinding;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatorBinding
public @interface Nonnull {
    When when() default When.ALWAYS;

    class NonnullValidator implements AnnotationValueValidator<Nonnull> {
        @Override
        public When validate(Nonnull constraint, Object value) {
            // constraint.when() is not read: null gives NEVER and any other value ALWAYS.
            return value == null ? When.NEVER : When.ALWAYS;
        }
    }
}
