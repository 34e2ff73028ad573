/*
 * Draws an ImageSource with Glide's Compose GlideImage, taking the model, aspect ratio, failure
 * placeholder and cache signature from that one source. When a ratio is known it is chained onto
 * the caller's modifier, so the slot has its final shape before the bitmap arrives. Each request
 * is keyed by the source's signature and fades in through the shared cross-fade transition
 * factory.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bramevel.marshallbt.repository.image.ImageSource

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun asyncImage(
    image: ImageSource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Inside,
    colorFilter: ColorFilter? = null,
    contentDescription: String = ""
) {
    val model = image.model
    // The parameter is shadowed as a var so the aspect ratio can be appended to whatever modifier
    // the caller passed.
    var modifier = modifier

    // Keep the image's aspect ratio when it is known
    image.ratio?.let { ratio ->
        modifier = modifier.aspectRatio(
            ratio = ratio,
            matchHeightConstraintsFirst = false
        )
    }

    GlideImage(
        model = model,
        contentScale = contentScale,
        contentDescription = contentDescription,
        failure = placeholder(image.placeholder),
        modifier = modifier,
        colorFilter = colorFilter,
    ) { requestBuilder ->
        requestBuilder.signature(image.signature)
            .transition(GlideCrossFadeHolder.transitionFactory)
    }
}
