/*
 * Supplies a filled, auto-mirrored 24x24 text-snippet icon on Icons.AutoMirrored.Filled, cached in
 * a file-private field after the first build. One path holds a page outline with a clipped
 * top-right corner and three bar-shaped subpaths, and the fill rule decides how they combine.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.unit.Dp
import androidx.compose.material.icons.Icons

// Built on first access, then reused
private var _textSnippet: ImageVector? = null

val Icons.AutoMirrored.Filled.TextSnippet: ImageVector
    get() {
        _textSnippet?.let { return it }
        val builder = ImageVector.Builder(
            "AutoMirrored.Filled.TextSnippet",
            Dp(24.0f),
            Dp(24.0f),
            24.0f,
            24.0f,
            autoMirror = true,
        )
        val fillType = DefaultFillType
        val fill = SolidColor(Color.Black)
        val strokeCap = StrokeCap.Butt
        val strokeJoin = StrokeJoin.Bevel
        val path = PathBuilder()
        // The outline runs counterclockwise on screen: from (20.41, 8.41) up the diagonal, left
        // along y 3, down x 3, right along y 21 and up x 21.
        path.moveTo(20.41f, 8.41f)
        path.lineToRelative(-4.83f, -4.83f)
        path.curveTo(15.21f, 3.21f, 14.7f, 3.0f, 14.17f, 3.0f)
        path.horizontalLineTo(5.0f)
        path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
        path.verticalLineToRelative(14.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(14.0f)
        path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.verticalLineTo(9.83f)
        path.curveTo(21.0f, 9.3f, 20.79f, 8.79f, 20.41f, 8.41f)
        path.close()
        // Each bar is traced clockwise, opposite to the outline, so under the default non-zero
        // fill their windings cancel and the bars show as holes: x 7 to 14 at y 7 to 9, then x 7
        // to 17 at y 15 to 17 and at y 11 to 13.
        path.moveTo(7.0f, 7.0f)
        path.horizontalLineToRelative(7.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineTo(7.0f)
        path.verticalLineTo(7.0f)
        path.close()
        path.moveTo(17.0f, 17.0f)
        path.horizontalLineTo(7.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(10.0f)
        path.verticalLineTo(17.0f)
        path.close()
        path.moveTo(17.0f, 13.0f)
        path.horizontalLineTo(7.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineToRelative(10.0f)
        path.verticalLineTo(13.0f)
        path.close()
        return builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f,
        ).build().also { _textSnippet = it }
    }
