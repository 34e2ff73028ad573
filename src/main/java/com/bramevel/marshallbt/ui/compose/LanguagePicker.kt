/*
 * Renders a settings screen where the user picks one language from a list of radio rows and
 * confirms the choice with an apply button. LanguagePickerComponent turns each SupportedLanguage
 * into a title and a subtitle string, passes them to RadioButtonList, and shares one
 * RadioButtonListState with it. RadioButtonList writes every tap into that state, and the apply
 * button reads the selected index back from it. For that index to mean anything to the caller, the
 * string lists must line up with the caller's language list. A preview wires the picker to the
 * registry's languages.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.utils.LanguageRegistry
import com.bramevel.marshallbt.utils.SupportedLanguage

@Composable
fun LanguagePickerComponent(
    supportedLanguages: List<SupportedLanguage>,
    initialPosition: Int,
    onApplyClicked: (position: Int) -> Unit,
) {

    // These lists are remembered, so the same instances survive recomposition. They are cleared
    // and refilled below on every pass, so their contents follow the current supportedLanguages.
    val radioOptions = remember { mutableListOf<String>() }
    val radioDescriptions = remember { mutableListOf<String>() }
    // The state is created once from initialPosition; because remember has no key, a later change
    // of initialPosition does not reset the selection.
    val radioButtonListState = remember { RadioButtonListState(initialPosition) }

    radioOptions.clear()
    radioDescriptions.clear()
    // Both lists are filled in the same order, so index i in either list refers to
    // supportedLanguages[i]. This lets the selected index go straight back to the caller.
    supportedLanguages.forEach {
        radioOptions.add(UiText.ResourceString(it.titleValue, arrayOf()).asComposableString())
        radioDescriptions.add(UiText.ResourceString(it.subtitleValue, arrayOf()).asComposableString())
    }

    ZoundApplicationTheme {
        SettingScreenBackground {
            Column(modifier = Modifier.fillMaxSize()) {

                VerticalSpacer(54.dp)

                // weight(1f) gives the scrolling list all the height left after the spacers and
                // the button, which keeps the button at the bottom.
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .weight(1f)
                ) {
                    RadioButtonList(
                        titles = radioOptions,
                        subtitles = radioDescriptions,
                        state = radioButtonListState
                    )
                }

                VerticalSpacer(24.dp)

                // The button is enabled only while the shared state reports isChanged. Its click
                // passes the state's current index, not a title.
                button1(
                    text = UiText.ResourceString(R.string.common_apply, arrayOf()),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    enabled = radioButtonListState.isChanged,
                    onClick = {
                        onApplyClicked(radioButtonListState.getSelectedIndex())
                    },
                )

                VerticalSpacer(50.dp)
            }
        }
    }
}


@Preview
@Composable
fun LanguagePickerPreview() {
    LanguagePickerComponent(
        supportedLanguages = LanguageRegistry.languages,
        initialPosition = 1,
        onApplyClicked = {
            //nop
        },
    )
}

@Composable
fun RadioButtonList(
    titles: List<String>,
    subtitles: List<String> = listOf(),
    state: RadioButtonListState,
) {
    // Initialize the selected option
    val (selectedOption, onOptionSelected) = remember {
        // Selection is tracked by title text, seeded from the state's index; that index must lie
        // within titles or this lookup throws.
        mutableStateOf(titles[state.getSelectedIndex()])
    }

    // Display the list of radio buttons for title + subtitle
    titles.forEachIndexed { index, title ->
        Column {
            // Tapping the row or the icon button below does the same two updates: the local
            // selection that drives redraw, and the shared state via indexOf. With duplicate
            // titles, indexOf resolves to the first match and every row with that title shows as
            // selected.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = title == selectedOption,
                        onClick = {
                            onOptionSelected(title)
                            state.setSelectedIndex(titles.indexOf(title))
                        }
                    )
                    .padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    body2Text(
                        text = title,
                        modifier = Modifier
                            .padding(start = 16.dp)
                    )

                    // An empty subtitles list means rows show titles only. Otherwise subtitles are
                    // read by position, so the list must be at least as long as titles.
                    if (!subtitles.isEmpty()) {
                        body5Text(
                            text = subtitles[index],
                            modifier = Modifier
                                .padding(start = 16.dp)
                        )
                    }
                }

                // The icon uses the same title comparison as the checked flag, so the picture and
                // the toggle state always agree.
                val imageResource =
                    if (title == selectedOption) R.drawable.ic_radio_button else R.drawable.ic_radio_button_off

                IconToggleButton(
                    checked = title == selectedOption,
                    onCheckedChange = {
                        onOptionSelected(title)
                        state.setSelectedIndex(titles.indexOf(title))
                    }) {

                    Image(
                        painter = painterResource(id = imageResource),
                        contentDescription = "Radio button icon"
                    )
                }
            }

            // With three titles lastIndex is 2, so dividers follow rows 0 and 1 only.
            if (index < titles.lastIndex) {
                // Add divider between rows if it's not the last one
                HorizontalDivider(
                    thickness = 1.dp,
                    color = ThemeColors.emerald,
                )
            }
        }
    }
}
