package app.validation;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

import app.annotations3.Nonnull;

/**
 * <i>AnnotationValueValidator</i> defines a common validate method
 *
 */

public interface AnnotationValueValidator<A extends Annotation> {

    /**
     * Checks if an object is valid, As defined by the implementation of the Validator
     *
     * @param value      the {@link Annotation} instance
     * @param nullsValue the value
     * @return the validity of the value as defined by {@link When}
     */
    @Nonnull
    When validate(@Nonnull A value, Object nullsValue);
}
