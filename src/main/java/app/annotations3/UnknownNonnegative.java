/*
 * Runtime-retained marker with no members that stands for @Nonnegative with when UNKNOWN, tagged
 * @ValidatorNickname.
 */
package app.annotations3;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.validation.ValidatorNickname;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnegative(when = When.UNKNOWN)
@ValidatorNickname
public @interface UnknownNonnegative {
}
