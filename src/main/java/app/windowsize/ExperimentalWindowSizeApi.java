/*
 * Kotlin opt-in marker: callers of the APIs it annotates must opt in, or they get the given
 * message. Binary retention keeps it in class files for compiled callers.
 */
package app.windowsize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.annotation.AnnotationRetention;

@RequiresOptIn(message = "This material3-window-size-class API is experimental and is likely to change" +
        " or to be removed in the future.")
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
public @interface ExperimentalWindowSizeApi {
}
