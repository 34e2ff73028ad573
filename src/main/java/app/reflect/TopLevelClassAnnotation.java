/*
 * Annotation that holds one Class; with no Retention given, it defaults to CLASS retention.
 */
package app.reflect;

public @interface TopLevelClassAnnotation {
    Class<?> topLevelClass();
}
