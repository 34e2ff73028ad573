package app.icons2

import androidx.compose.ui.graphics.J0_2
import androidx.compose.ui.graphics.T2_2
import androidx.compose.ui.graphics.V2_2
import androidx.compose.ui.graphics.W2_2
import androidx.compose.ui.graphics.vector.c_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.o_2
import androidx.compose.ui.unit.h_2
import iconset.IconSet.AutoMirrored.AutoMirroredFilledIcons

// Built on first access, then reused
private var _callMissedOutgoing: c_2? = null

val AutoMirroredFilledIcons.CallMissedOutgoing: c_2
    get() {
        _callMissedOutgoing?.let { return it }
        val builder = c_2.a_2(
            "AutoMirrored.Filled.CallMissedOutgoing",
            h_2.w(24.0f),
            h_2.w(24.0f),
            24.0f,
            24.0f,
            0L,
            0,
            true,
            96,
            null,
        )
        val fillType = o_2.c()
        val fill = T2_2(J0_2.b.a(), null)
        val strokeCap = V2_2.b.a()
        val strokeJoin = W2_2.b.a()
        val path = e_2()
        path.k(3.0f, 8.41f)
        path.j(9.0f, 9.0f)
        path.j(7.0f, -7.0f)
        path.s(15.0f)
        path.h(2.0f)
        path.s(7.0f)
        path.h(-8.0f)
        path.t(2.0f)
        path.h(4.59f)
        path.i(12.0f, 14.59f)
        path.i(4.41f, 7.0f)
        path.i(3.0f, 8.41f)
        path.c()
        return c_2.a_2.d(
            builder, path.f(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null,
        ).f().also { _callMissedOutgoing = it }
    }
