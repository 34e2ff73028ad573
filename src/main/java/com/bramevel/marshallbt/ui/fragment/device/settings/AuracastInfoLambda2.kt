/*
 * Lays out a vertically scrolling, horizontally centred column: a 76 dp spacer, a centred text, a
 * fixed-size logo icon, then a second centred text. Every element is drawn in
 * ThemeColors.whitePure. The scroll state is remembered, so the scroll position survives
 * recomposition.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body4Text

@Composable
fun AuracastInfoLambda2() {
    // Scrolling lets the column grow taller than the screen, for example under large font scaling,
    // so the lower text can still be reached.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VerticalSpacer(76.dp)
        // Each text gets 32 dp above and below. With the spacer, the icon therefore starts 140 dp
        // (76 + 32 + 32) plus the first text's height below the column top.
        body4Text(
            // Sydalio string lookup
            text = stringResource(R.string.auracast_describe),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                ),
            textAlign = TextAlign.Center,
            color = ThemeColors.whitePure
        )
        // A null contentDescription marks the logo as decorative for accessibility services. The
        // tint recolours the whole drawable white, replacing its own colours.
        Icon(
            painterResource(
                id = R.drawable.icon_auracast_logo
            ),
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = 160.dp,
                    height = 40.dp
                ),
            tint = ThemeColors.whitePure
        )
        body4Text(
            text = stringResource(R.string.qr_code_describe_auracast_in_qr_code_page),
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 32.dp
                ),
            textAlign = TextAlign.Center,
            color = ThemeColors.whitePure
        )
    }
}
