package app.validation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an annotation as another name for the qualifier it carries (missing from the tree;
 * written from the annotations of app.annotations3).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatorNickname {
}
