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
private var _logout: c_2? = null

val AutoMirroredFilledIcons.Logout: c_2
    get() {
        _logout?.let { return it }
        val builder = c_2.a_2(
            "AutoMirrored.Filled.Logout",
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
        path.k(17.0f, 7.0f)
        path.j(-1.41f, 1.41f)
        path.i(18.17f, 11.0f)
        path.g(8.0f)
        path.t(2.0f)
        path.h(10.17f)
        path.j(-2.58f, 2.58f)
        path.i(17.0f, 17.0f)
        path.j(5.0f, -5.0f)
        path.c()
        path.k(4.0f, 5.0f)
        path.h(8.0f)
        path.s(3.0f)
        path.g(4.0f)
        path.e(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
        path.t(14.0f)
        path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.h(8.0f)
        path.t(-2.0f)
        path.g(4.0f)
        path.s(5.0f)
        path.c()
        return c_2.a_2.d(
            builder, path.f(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null,
        ).f().also { _logout = it }
    }
