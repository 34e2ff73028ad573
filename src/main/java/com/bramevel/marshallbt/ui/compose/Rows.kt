/*
 * Draws a full-width selectable row: an optional leading image, a title, an optional subtitle and
 * a trailing radio-style toggle image. A preview shows its variants, and a helper picks the radio
 * drawable. Both the row click and the toggle report the inverse of isSelected through
 * onCheckedChanged, so the caller owns the selection state and must pass the new value back to see
 * a change. enabled blocks input and greys the content, while greyOut greys the same parts but
 * leaves the row clickable.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

/**
 * Stateless: isSelected is only read here, never stored, so the row redraws as selected only after
 * the caller feeds the new value back.
 */
@Composable
fun RadioButtonRow(title: String, isSelected: Boolean, @DrawableRes icon: Int? = null, subtitle: String? = null, enabled: Boolean = true, greyOut: Boolean = false, onCheckedChanged: (Boolean) -> Unit) {
    // Any non-null subtitle doubles the vertical padding from 8dp to 16dp, so rows with and
    // without a subtitle differ in height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled) { onCheckedChanged(!isSelected) }
            .padding(vertical = if (subtitle == null) 8.dp else 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // weight(1f) gives the text column all width left after the toggle, keeping the toggle
        // pinned to the end of the row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no icon the title still keeps its 16dp start padding, so text lines up with
                // the icon's offset rather than the row edge.
                if (icon != null) {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = "Radio button icon",
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
                // Grey wins when either flag applies: enabled=false or greyOut=true gives midGrey;
                // otherwise the title is whitePure and the subtitle linen.
                body2Text(title, Modifier.padding(start = 16.dp), color = if (!enabled || greyOut) {
                    ThemeColors.midGrey
                } else
                    ThemeColors.whitePure
                )
            }

            if (subtitle != null) {
                body5Text(subtitle, Modifier.padding(start = 16.dp, top = 4.dp),
                    color =  if (!enabled || greyOut) ThemeColors.midGrey else ThemeColors.linen
                )
            }
        }

        // The toggle's own checked argument is ignored and !isSelected is sent instead, matching
        // the row click. Only enabled disables it, but the drawable also reflects greyOut.
        IconToggleButton(checked = isSelected, onCheckedChange = { onCheckedChanged(!isSelected) }, enabled = enabled) {
            Image(
                painter = painterResource(radioIconResId(isSelected, enabled && !greyOut)),
                contentDescription = "Radio button icon"
            )
        }
    }
}

/**
 * Preview covers selected and unselected rows, with and without icon and subtitle, plus the
 * greyOut cases.
 */
@Preview
@Composable
private fun RadioButtonRowPreview() {
    ZoundApplicationTheme {
        Column {
            RadioButtonRow(
                title = "Item Name",
                subtitle = null,
                icon = R.drawable.ico_arrow_right,
                isSelected = true,
                onCheckedChanged = {}
            )

            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "",
                icon = R.drawable.ico_arrow_right,
                isSelected = true,
                onCheckedChanged = {}
            )

            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "Value",
                icon = R.drawable.ico_arrow_right,
                isSelected = false,
                onCheckedChanged = {}
            )

            RadioButtonRow(
                title = "Item Name",
                subtitle = null,
                isSelected = false,
                onCheckedChanged = {}
            )

            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "",
                isSelected = false,
                onCheckedChanged = {}
            )

            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "Hint",
                isSelected = false,
                onCheckedChanged = {})
            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "Hint",
                isSelected = true,
                onCheckedChanged = {})

            Spacer(modifier = Modifier.height(25.dp))

            // greyOut rows render grey yet still fire onCheckedChanged, since neither clickable
            // nor the toggle reads greyOut.
            RadioButtonRow(
                title = "Item Name",
                subtitle = "Hint",
                isSelected = false,
                greyOut = true,
                onCheckedChanged = {})

            Spacer(modifier = Modifier.height(25.dp))

            RadioButtonRow(
                title = "Item Name",
                subtitle = "Hint",
                isSelected = true,
                greyOut = true,
                onCheckedChanged = {})
        }
    }
}

/**
 * Maps the two flags onto four drawables: checked+enabled gives filled_on, checked+disabled gives
 * filled_off, unchecked+enabled gives circle_on, and unchecked+disabled falls to circle_off.
 */
private fun radioIconResId(checked: Boolean, enabled: Boolean): Int =
    when {
        checked && enabled -> R.drawable.rb_filled_on
        checked && !enabled -> R.drawable.rb_filled_off
        !checked && enabled -> R.drawable.rb_circle_on
        else -> R.drawable.rb_circle_off
    }
