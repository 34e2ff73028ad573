/*
 * Marks strings that must be valid regular expressions; it carries @PatternConstraint("RegEx") and
 * nests a validator that reports ALWAYS when the value compiles and NEVER otherwise.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.annotation.meta.When;

import app.validation.AnnotationValueValidator;
import app.validation.ValidatorNickname;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@PatternConstraint("RegEx")
@ValidatorNickname
public @interface RegEx {
    When when() default When.ALWAYS;

    class RegExValidator implements AnnotationValueValidator<RegEx> {
        @Override
        public When validate(RegEx constraint, Object value) {
            // Null and non-String values, other CharSequences included, give NEVER.
            if (!(value instanceof String)) return When.NEVER;
            String regex = (String) value;
            try {
                // Compiling with no flags is the whole check; the resulting Pattern is discarded.
                Pattern.compile(regex);
                return When.ALWAYS;
            } catch (PatternSyntaxException e) {
                return When.NEVER;
            }
        }
    }
}
