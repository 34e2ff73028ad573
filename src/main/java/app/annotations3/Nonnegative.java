/*
 * Constrains Number values to be nonnegative, with when() defaulting to ALWAYS; the nested
 * validator returns NEVER for non-numbers and negatives and ALWAYS otherwise.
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
@ValidatorBinding(applicableTo = Number.class)
public @interface Nonnegative {
    When when() default When.ALWAYS;

    class NonnegativeValidator implements AnnotationValueValidator<Nonnegative> {
        @Override
        public When validate(Nonnegative constraint, Object value) {
            // A null value also lands here, because instanceof is false for null.
            if (!(value instanceof Number)) return When.NEVER;
            Number number = (Number) value;

            // Only a value below zero is rejected, so NaN counts as valid
            boolean valid;
            // Long, Double and Float are compared in their own type; any other Number goes through
            // intValue, so a BigDecimal of -0.5 truncates to 0 and is accepted.
            if (number instanceof Long) {
                valid = !(number.longValue() < 0);
            } else if (number instanceof Double) {
                valid = !(number.doubleValue() < 0.0);
            } else if (number instanceof Float) {
                valid = !(number.floatValue() < 0.0F);
            } else {
                valid = !(number.intValue() < 0);
            }
            return valid ? When.ALWAYS : When.NEVER;
        }
    }
}
