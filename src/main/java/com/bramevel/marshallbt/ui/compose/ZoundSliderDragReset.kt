/*
 * Drag body that applies one zero-pixel delta through the scope's dragBy.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.gestures.DragScope

internal class ZoundSliderDragReset : suspend (DragScope) -> Unit {
    override suspend operator fun invoke(scope: DragScope) {
        scope.dragBy(0f)
    }
}
