// Replacement of Compose ui-tooling-preview: marks a composable for the IDE's preview pane; nothing reads it at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.ANNOTATION_CLASS, AnnotationTarget.FUNCTION)
@Repeatable
annotation class Preview(
    val showBackground: Boolean = false,
    val backgroundColor: Long = 0
)
