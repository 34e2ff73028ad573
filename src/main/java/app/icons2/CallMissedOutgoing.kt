/*
 * Supplies a filled, auto-mirrored 24x24 call-missed-outgoing icon as an extension on
 * Icons.AutoMirrored.Filled. The getter returns the cached vector if one exists. Otherwise it
 * traces one closed outline, adds it with a black fill and builds the ImageVector, then stores it
 * in the file-private field before returning it.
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
private var _callMissedOutgoing: ImageVector? = null

val Icons.AutoMirrored.Filled.CallMissedOutgoing: ImageVector
    get() {
        _callMissedOutgoing?.let { return it }
        // The viewport equals the 24dp size, so path units map one to one onto dp.
        val builder = ImageVector.Builder(
            "AutoMirrored.Filled.CallMissedOutgoing",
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
        path.moveTo(3.0f, 8.41f)
        // Relative steps trace from (3, 8.41) to (12, 17.41) and on to (19, 10.41); the outline
        // later returns to (3, 8.41) before closing.
        path.lineToRelative(9.0f, 9.0f)
        path.lineToRelative(7.0f, -7.0f)
        path.verticalLineTo(15.0f)
        path.horizontalLineToRelative(2.0f)
        path.verticalLineTo(7.0f)
        path.horizontalLineToRelative(-8.0f)
        path.verticalLineToRelative(2.0f)
        path.horizontalLineToRelative(4.59f)
        path.lineTo(12.0f, 14.59f)
        path.lineTo(4.41f, 7.0f)
        path.lineTo(3.0f, 8.41f)
        path.close()
        return builder.addPath(
            path.nodes, fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f,
        ).build().also { _callMissedOutgoing = it }
    }
