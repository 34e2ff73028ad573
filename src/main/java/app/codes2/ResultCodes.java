/*
 * Declares int result codes as constants of a source-retained annotation: zero for success,
 * negative values for the other outcomes.
 */
package app.codes2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)

public @interface ResultCodes {

    int CODE_OK = 0;

    int CODE_UNKNOWN = -1;

    int CODE_CANCELLED = -2;

    int CODE_FAILED = -100;
}
