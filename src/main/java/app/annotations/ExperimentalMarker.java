/*
 * Runtime-retained annotation that is also a Kotlin DslMarker.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.DslMarker;

@Retention(RetentionPolicy.RUNTIME)
@DslMarker
public @interface ExperimentalMarker {

}
