/*
 * Holds a composable lambda that stacks two Banner components in a Column, with a 16 dp spacer
 * between them. The first banner formats a string resource with one argument and draws it on a
 * pewter background with an accent border. The second uses another resource with an empty argument
 * array, a white background and pewter text.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.accentColor
import com.bramevel.marshallbt.theme.pewter
import com.bramevel.marshallbt.theme.whitePure

internal object ComposableSingletons {
    /**
     * Because it is stored as a val on an object, every read of bannerLambda returns the same
     * lambda instance.
     */
    val bannerLambda = @Composable {
        Column {
            Banner(
                UiText.ResourceString(R.string.title_auth_banner, arrayOf("MOTIF A.N.C")),
                background = pewter,
                modifier = Modifier,
                borderColor = accentColor
            )
            VerticalSpacer(16.dp)
            Banner(
                UiText.ResourceString(
                    R.string.multiconnect_subheading_msg,
                    emptyArray()
                ),
                background = whitePure,
                modifier = Modifier,
                fontColor = pewter
            )
        }
    }
}
