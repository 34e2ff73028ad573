package app.contracts;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import annotations.DocumentedAnnotation;
import annotations.RetentionAnnotation;
import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;

/**
 * Marks experimental contract-related API.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@DocumentedAnnotation
@RetentionAnnotation(AnnotationRetention.BINARY)
@RequiresOptIn
@SinceKotlin(version = "1.3")
public @interface ContractsOptIn {
}
