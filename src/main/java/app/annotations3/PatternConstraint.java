/*
 * Runtime-retained annotation bound to CharSequence that holds a value string and a when()
 * defaulting to ALWAYS; RegEx applies it.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.validation.ValidatorBinding;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatorBinding(applicableTo = CharSequence.class)
public @interface PatternConstraint {
    String value();

    When when() default When.ALWAYS;
}
