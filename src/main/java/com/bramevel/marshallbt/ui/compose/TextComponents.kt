/*
 * Wraps Compose Text and ClickableText in named composables that each pin a typography style and a
 * default color, so screens pick a text role by name instead of repeating style settings. Most
 * take a plain String with an optional modifier, alignment and color. The display and heading
 * wrappers (display1, h2, h3, h4) uppercase the text before it reaches Text. body5AnnotatedText
 * forwards taps, and button3Text and button5Text pass through nearly every Text parameter over a
 * default style. Some wrappers read their style from MaterialTheme.typography and others reference
 * ThemeTypography directly.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ThemeTypography
import com.bramevel.marshallbt.theme.ZoundApplicationTheme

/*
To help with defining ui elements the styles set in the theme are
wrapped into composables
 */

@Composable
fun body1Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure
) {
    // A null textAlign leaves alignment to whatever bodyLarge specifies, because Text only
    // overrides the style's alignment when a value is given.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
fun body2AnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure,
    inlineContent: Map<String, InlineTextContent> = mapOf()
) {
    // Keys in inlineContent are matched against the inline placeholders embedded in the
    // AnnotatedString. With the empty default map, no placeholder gets content.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        inlineContent = inlineContent,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun body2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = TextAlign.Start,
    color: Color = ThemeColors.whitePure
) {
    // Unlike body1Text, alignment defaults to Start rather than null, so any alignment in
    // bodyMedium is overridden unless the caller passes null explicitly.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
fun body3Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure,
) {

    // copy keeps every bodyMedium property and only sets the weight to Medium, so this differs
    // from body2Text just in weight and in its null default alignment.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium)
    )
}

@Composable
fun body4Text(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure
) {
    // The body4Text overload is chosen by the argument type. Passing an AnnotatedString lands
    // here, with white as the default and no alignment parameter.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun body4Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.midGrey
) {
    // Passing a String lands here instead, defaulting to midGrey. For example, body4Text("x")
    // renders grey, while body4Text(AnnotatedString("x")) renders white.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.bodySmall,
    )
}

@Composable
fun body5AnnotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.paleGrey,
    textAlign: TextAlign = TextAlign.Left,
    onClick: (Int) -> Unit,
) {
    // ClickableText takes no color or alignment parameters, so both are merged into titleSmall,
    // where these given values override the style's. TextAlign.Left is absolute left regardless of
    // layout direction. onClick receives the character offset of the tap within text; tapping the
    // fifth character passes 4.
    ClickableText(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.titleSmall.merge(
            TextStyle(
                color = color,
                textAlign = textAlign
            )
        ),
        onClick = onClick
    )
}

@Composable
fun body5Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.paleGrey
) {
    // Shares titleSmall and the paleGrey default with body5AnnotatedText but has no click
    // handling.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.titleSmall,
    )
}

@Preview
@Composable
fun BodyTextPreview() {
    // Wrapping in ZoundApplicationTheme makes MaterialTheme.typography resolve to the app's styles
    // in the preview rather than Material defaults.
    ZoundApplicationTheme {
        body1Text(text = "this is the body text")

    }
}

@Composable
fun button3Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = ThemeTypography.titleLarge
) {
    // Every argument is forwarded unchanged. Explicit values such as fontSize override the
    // matching property of style, while Unspecified or null defaults keep the style's own value.
    // For example, fontSize = 20.sp changes only the size of titleLarge.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

@Composable
fun button5Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = ThemeTypography.headlineMedium
) {
    // Identical pass-through to button3Text; the two differ only in the default style, and only
    // when the caller omits style.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        onTextLayout = onTextLayout,
        style = style,
    )
}

@Composable
fun display1Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.whitePure
) {
    // Kotlin's uppercase() is locale-invariant, so "the title of the start screen" renders as "THE
    // TITLE OF THE START SCREEN" on any device locale.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        style = MaterialTheme.typography.displayLarge
    )
}

@Preview
@Composable
fun Display1ChinesePreview() {
    ZoundApplicationTheme {
        // Exercises displayLarge with a script that has no letter case, where uppercase() leaves
        // the text unchanged.
        display1Text(text = "我的摄影展示")
    }
}

@Preview
@Composable
fun Display1Preview() {
    ZoundApplicationTheme {
        display1Text(text = "the title of the start screen")

    }
}

@Composable
fun h2Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure
) {
    // Uppercased like display1Text, but styled from MaterialTheme headlineMedium. button5Text
    // instead defaults to the ThemeTypography style of that name.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineMedium
    )
}

@Composable
fun h3Text(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure
) {
    // With the default maxLines of Int.MAX_VALUE and Clip overflow, the text wraps without limit.
    // Because uppercasing happens before layout, line limits apply to the uppercased string, which
    // can be longer; "ß" becomes "SS".
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        overflow = overflow,
        maxLines = maxLines,
        textAlign = textAlign,
        style = MaterialTheme.typography.headlineSmall
    )
}

@Preview
@Composable
fun H3TextPreview() {
    ZoundApplicationTheme {
        h3Text(text = "text for the h3 element")

    }
}

@Composable
fun h4Text(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure
) {
    // Uses titleLarge from MaterialTheme, the same style name that button3Text takes from
    // ThemeTypography by default.
    Text(
        text = text.uppercase(),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.titleLarge
    )
}

@Preview
@Composable
fun H4TextPreview() {
    ZoundApplicationTheme {
        h4Text(text = "text for the h4 element")

    }
}

@Composable
fun metadataText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = ThemeColors.whitePure
) {
    // copy() with no arguments yields an equal style, so this behaves the same as passing
    // labelMedium directly.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        style = MaterialTheme.typography.labelMedium.copy()
    )
}

@Composable
fun permissionBodyText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.onyx
) {
    // Permission texts default to onyx rather than white and take their style from ThemeTypography
    // instead of MaterialTheme.typography.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = ThemeTypography.labelSmall
    )
}

@Composable
fun permissionButtonText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.onyx
) {
    // Center alignment is fixed here and has no parameter, so callers cannot change it.
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        color = color,
        style = ThemeTypography.labelTiny
    )
}

@Composable
fun permissionTitleText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ThemeColors.onyx
) {
    // Uses displayLarge like display1Text but does not uppercase the text, and it reads the style
    // from ThemeTypography.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        style = ThemeTypography.displayLarge
    )
}
