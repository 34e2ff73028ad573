/*
 * Declares a runtime-retained type annotation with two nested method annotations: a member-less
 * marker, and one carrying a name and an inline flag.
 */
package app.annotations2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BindableMarker {
    }

    @Target({ElementType.METHOD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface BindableMethod {
        // Both members have defaults, so the annotation can be applied with no arguments.
        String name() default "";

        boolean inline() default false;
    }
}
