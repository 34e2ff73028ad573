/*
 * Runtime-retained binding annotation with the same shape as Qualifier: only a when() that
 * defaults to ALWAYS.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.validation.ValidatorBinding;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatorBinding
public @interface QualifierDefault {
    When when() default When.ALWAYS;
}
