package app.meta;

/**
 * Marks the annotations of app.annotation (missing from the tree; written from their use). It
 * carries no element and changes nothing at run time.
 */
public @interface MetaAnnotation {
}
