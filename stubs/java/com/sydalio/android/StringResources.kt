// Translation SDK part missing from the tree: Compose string lookups through the SDK, written from their callers.
package com.sydalio.android

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int): String =
    ViewTranslationBridge.translateViewKey(LocalContext.current, id)

@Composable
@ReadOnlyComposable
fun stringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    ViewTranslationBridge.translateViewFormatted(LocalContext.current, id, *formatArgs)
