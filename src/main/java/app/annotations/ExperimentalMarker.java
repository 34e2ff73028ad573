package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.n_2;

/**
 * Runtime retention keeps this marker readable through reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@n_2
public @interface ExperimentalMarker {

}
