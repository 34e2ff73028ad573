/*
 * Constrains String values to a regular expression; the nested validator compiles value() with
 * flags() and reports ALWAYS on a full match, otherwise NEVER.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;

import javax.annotation.meta.When;

import app.validation.AnnotationValueValidator;
import app.validation.ValidatorBinding;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@ValidatorBinding(applicableTo = String.class)
public @interface MatchesPattern {
    @RegEx
    String value();

    int flags() default 0;

    class MatchesPatternValidator implements AnnotationValueValidator<MatchesPattern> {
        @Override
        public When validate(MatchesPattern constraint, Object value) {
            // The pattern is compiled again on every call, and an invalid pattern throws
            // PatternSyntaxException out of validate.
            Pattern pattern = Pattern.compile(constraint.value(), constraint.flags());
            // matches() needs the whole string to match, not just a substring; a non-String value
            // throws ClassCastException here.
            boolean matches = pattern.matcher(((String) value)).matches();
            return matches ? When.ALWAYS : When.NEVER;
        }
    }
}
