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
private var _textSnippet: c_2? = null

val AutoMirroredFilledIcons.TextSnippet: c_2
    get() {
        _textSnippet?.let { return it }
        val builder = c_2.a_2(
            "AutoMirrored.Filled.TextSnippet",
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
        path.k(20.41f, 8.41f)
        path.j(-4.83f, -4.83f)
        path.d(15.21f, 3.21f, 14.7f, 3.0f, 14.17f, 3.0f)
        path.g(5.0f)
        path.d(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
        path.t(14.0f)
        path.e(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        path.h(14.0f)
        path.e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        path.s(9.83f)
        path.d(21.0f, 9.3f, 20.79f, 8.79f, 20.41f, 8.41f)
        path.c()
        path.k(7.0f, 7.0f)
        path.h(7.0f)
        path.t(2.0f)
        path.g(7.0f)
        path.s(7.0f)
        path.c()
        path.k(17.0f, 17.0f)
        path.g(7.0f)
        path.t(-2.0f)
        path.h(10.0f)
        path.s(17.0f)
        path.c()
        path.k(17.0f, 13.0f)
        path.g(7.0f)
        path.t(-2.0f)
        path.h(10.0f)
        path.s(13.0f)
        path.c()
        return c_2.a_2.d(
            builder, path.f(), fillType, "", fill, 1.0f, null, 1.0f, 1.0f,
            strokeCap, strokeJoin, 1.0f, 0.0f, 0.0f, 0.0f, 14336, null,
        ).f().also { _textSnippet = it }
    }
