/*
 * Supplies a filled, auto-mirrored 24x24 logout icon on Icons.AutoMirrored.Filled, built once and
 * kept in a file-private field. The first read traces two closed subpaths into one path, fills
 * them black and stores the built ImageVector; later reads return the stored instance.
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
private var _logout: ImageVector? = null

val Icons.AutoMirrored.Filled.Logout: ImageVector
    get() {
        _logout?.let { return it }
        val builder = ImageVector.Builder(
            "AutoMirrored.Filled.Logout",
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
        // The first subpath is a right-pointing arrow: the shaft spans y 11 to 13 from x 8, and
        // the head's tip lands at (22, 12) before the path closes back to (17, 7).
        path.moveTo(17.0f, 7.0f)
        path.lineToRelative(-1.41f, 1.41f)
        path.lineTo(18.17f, 11.0f)
        path.horizontalLineTo(8.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(10.17f)
        path.lineToRelative(-2.58f, 2.58f)
        path.lineTo(17.0f, 17.0f)
        path.lineToRelative(5.0f, -5.0f)
        path.close()
        // The second subpath is a bracket open on the right, spanning x 2 to 12 and y 3 to 21,
        // with its left corners rounded by the relative curves.
        path.moveTo(4.0f, 5.0f)
        path.horizontalLineToRelative(8.0f)
        path.verticalLineTo(3.0f)
        path.horizontalLineTo(4.0f)
        path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.verticalLineToRelative(14.0f)
        path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.horizontalLineToRelative(8.0f)
        path.verticalLineToRelative(-2.0f)
        path.horizontalLineTo(4.0f)
        path.verticalLineTo(5.0f)
        path.close()
        return builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f,
        ).build().also { _logout = it }
    }
