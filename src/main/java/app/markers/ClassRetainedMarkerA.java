/*
 * JSR-330 scope annotation that is kept in class files but not at runtime.
 */
package app.markers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.CLASS)
public @interface ClassRetainedMarkerA {
}
