/*
 * Builds a themed, scrollable column of battery preservation info: a centered heading, then six
 * rows of resource text. Four of the rows are two strings joined by one space. The caller supplies
 * the resource for one of those strings and the charge limit that is formatted into another. Two
 * previews render this with earbuds and speaker values.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.asComposableString
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.h3Text

@Composable
fun BatteryPreservationInfo(ecoChargingLimit: Int, @StringRes description1ResId: Int) {
    ZoundApplicationTheme {
        // The bottom padding comes before verticalScroll, so the 16 dp gap sits outside the
        // scrolling area rather than scrolling with the rows.
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            h3Text(
                text = UiText.ResourceString(R.string.bp_info_heading).asComposableString(),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally)
            )
            VerticalSpacer(height = 24.dp)
            InfoRow(info = UiText.ResourceString(R.string.a01).asComposableString())
            InfoRow(info = UiText.ResourceString(R.string.a02).asComposableString())
            InfoRow(
                info = joinWithSpace(
                    UiText.ResourceString(R.string.b01a).asComposableString(),
                    UiText.ResourceString(description1ResId).asComposableString()
                )
            )
            // With the speaker preview's limit of 90, c01b is formatted with 90 and placed after
            // c01a's text, separated by one space.
            InfoRow(
                info = joinWithSpace(
                    UiText.ResourceString(R.string.c01a).asComposableString(),
                    UiText.ResourceString(R.string.c01b, ecoChargingLimit).asComposableString()
                )
            )
            InfoRow(
                info = joinWithSpace(
                    UiText.ResourceString(R.string.d01a).asComposableString(),
                    UiText.ResourceString(R.string.d01b).asComposableString()
                )
            )
            InfoRow(
                info = joinWithSpace(
                    UiText.ResourceString(R.string.e01a).asComposableString(),
                    UiText.ResourceString(R.string.e01b).asComposableString()
                )
            )
        }
    }
}

/**
 * UiText preview for Earbuds
 */
@Preview
@Composable
fun BatteryPreservationInfoEarbudsPreview() {
    BatteryPreservationInfo(
        ecoChargingLimit = 80,
        description1ResId = R.string.b02a_earbuds
    )
}

/**
 * UiText preview for Speaker
 */
@Preview
@Composable
fun BatteryPreservationInfoSpeakerPreview() {
    BatteryPreservationInfo(
        ecoChargingLimit = 90,
        description1ResId = R.string.b02a_speaker
    )
}

@Composable
private fun InfoRow(info: String) {
    // Each row adds its own 12 dp gap above its text. The first row therefore sits 24 + 12 = 36 dp
    // below the heading.
    VerticalSpacer(height = 12.dp)
    body4Text(text = info, color = ThemeColors.whitePure)
}

private const val SEPARATOR = " "

/**
 * Always puts part1, one space, then part2. An empty part still keeps the space, so "A" and ""
 * give "A ".
 */
private fun joinWithSpace(part1: String, part2: String): String =
    StringBuilder().append(part1).append(SEPARATOR).append(part2).toString()
