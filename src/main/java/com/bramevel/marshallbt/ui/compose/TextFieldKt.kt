package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.theme.ThemeColors

@Composable
private fun LabelText(
    isFocused: Boolean,
    value: String,
    labelString: String,
    textColor: Color
) {
    // Once the field is focused or holds text, the label uses the smaller button style. An empty,
    // unfocused field shows it in the larger body style.
    if (isFocused || value.isNotEmpty())
        button5Text(
            text = labelString,
            color = textColor,
        )
    else
        body4Text(
            text = labelString,
            textColor = textColor,
        )
}

/**
 * Builds the decoration around the editable text. The interaction source must be the one given to
 * BasicTextField, or the container's focus colours will not track input focus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MInnerTextField(
    value: String,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    innerTextField: @Composable () -> Unit,
    isFocused: Boolean,
    labelString: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    shape: Shape = TextFieldDefaults.shape,
    singleLine: Boolean = true,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    isError: Boolean = false,
) {
    // The label slot is always set; it stays empty when there is no label text
    val label = @Composable {
        // A null label leaves the slot empty rather than showing blank text.
        if (labelString != null) {
            LabelText(
                isFocused = isFocused,
                value = value,
                labelString = labelString,
                textColor = ThemeColors.linen
            )
        }
    }

    // Both border thicknesses are 1.dp, so gaining focus changes only colours and never shifts the
    // layout. The border colours come from SliderColors using this field's isError and enabled
    // values.
    val outlinedContainer = @Composable {
        OutlinedTextFieldDefaults.ContainerBox(
            enabled = true,
            isError = false,
            interactionSource = interactionSource,
            colors = TextFieldDefaults.colors(
                unfocusedContainerColor = ThemeColors.fieldBackground,
                focusedContainerColor = ThemeColors.fieldFocusedBackground,
                unfocusedIndicatorColor = SliderColors.unfocusedBorderColor(isError, enabled),
                focusedIndicatorColor = SliderColors.focusedBorderColor(isError, enabled),
            ),
            shape = RoundedCornerShape(12.dp),
            focusedBorderThickness = 1.dp,
            unfocusedBorderThickness = 1.dp,
        )
    }


    // DecorationBox gets the same value and interaction source as the inner field, so its label
    // placement agrees with the style LabelText picks.
    TextFieldDefaults.DecorationBox(
        value = value,
        visualTransformation = visualTransformation,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = singleLine,
        interactionSource = interactionSource,
        label = label,
        trailingIcon = trailingIcon,
        shape = shape,
        container = outlinedContainer
    )
}

@Composable
private fun SubLabel(
    isError: Boolean,
    descriptionString: String,
) {
    Row(
        modifier = Modifier.padding(top = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In the error state the warning icon comes before the text with a 4.dp gap. Without the
        // icon, the text is indented 8.dp instead.
        if (isError) {
            // This image is decorative, so it has no content description; the text beside it
            // carries the message.
            Image(
                painter = painterResource(R.drawable.ic_warning),
                contentDescription = null
            )
            body5Text(
                text = descriptionString,
                modifier = Modifier.padding(start = 4.dp),
            )
        } else {
            body5Text(
                text = descriptionString,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    labelString: String? = null,
    descriptionString: String? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    enabled: Boolean = true,
    isError: Boolean = false,
    readOnly: Boolean = false,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.Companion.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    shape: Shape = TextFieldDefaults.shape
) {
    // Focus is read from the same interaction source that BasicTextField and the decoration box
    // use, so the label style always follows the field's real focus state.
    val isFocused by interactionSource.collectIsFocusedAsState()

    // These selection colours reach BasicTextField through the composition local provided below.
    val selectionColors = TextSelectionColors(
        handleColor = ThemeColors.linen,
        backgroundColor = ThemeColors.goldAmber
    )

    CompositionLocalProvider(
        value = LocalTextSelectionColors provides selectionColors,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The merged semantics node lets accessibility services read the field and its
            // decoration as one element. Alpha 0.5 dims the whole field, decoration included, when
            // it is disabled.
            BasicTextField(
                modifier = Modifier
                    .semantics(mergeDescendants = true) { }
                    .fillMaxWidth()
                    .alpha(alpha = (if (enabled.not()) 0.5f else 1f)),
                value = value,
                onValueChange = onValueChange,
                enabled = enabled,
                readOnly = readOnly,
                textStyle = MaterialTheme.typography.bodyLarge.copy(color = ThemeColors.whitePure),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                minLines = minLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                cursorBrush = SolidColor(ThemeColors.whitePure),
                decorationBox = @Composable { innerTextField ->
                    MInnerTextField(
                        value = value,
                        visualTransformation = visualTransformation,
                        innerTextField = innerTextField,
                        isFocused = isFocused,
                        labelString = labelString,
                        // The trailing slot is always set; it stays empty when there is no icon
                        trailingIcon = { trailingIcon?.invoke() },
                        shape = shape,
                        singleLine = singleLine,
                        enabled = enabled,
                        interactionSource = interactionSource,
                        isError = isError,
                    )
                })

            // The row is drawn for any non-null description. An empty string still adds the 8.dp
            // top padding.
            descriptionString?.let {
                SubLabel(
                    isError = isError,
                    descriptionString = it,
                )
            }
        }
    }
}

@androidx.compose.ui.tooling.preview.Preview
@Composable
private fun TextFieldPreview() {

    AppTheme {
        TextField(
            value = "default",
            onValueChange = {

            }
        )
        TextField(
            value = "focused",
            onValueChange = {

            },
            interactionSource = remember { MutableInteractionSource() }.also {
                // Keyed on the remembered source, the effect emits a single Focus interaction, so
                // the preview renders the focused style without any user input.
                LaunchedEffect(it) {
                    it.emit(
                        FocusInteraction.Focus()
                    )
                }
            }
        )
        TextField(
            value = "disabled",
            labelString = "labelString",
            onValueChange = {

            },
            enabled = false,
        )
        TextField(
            value = "error",
            onValueChange = {

            },
            isError = true,
        )
    }
}
