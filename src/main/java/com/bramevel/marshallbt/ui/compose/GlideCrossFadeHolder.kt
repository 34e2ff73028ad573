/*
 * Shares one Glide transition option that cross-fades drawables over 300 ms only when they were
 * fetched from a remote source. Images from memory or disk caches, or from local data, show at
 * once.
 */
package com.bramevel.marshallbt.ui.compose

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition

object GlideCrossFadeHolder {
    private const val FADE_DURATION_MS = 300
    /**
     * Built once when the object is initialized. Glide calls the lambda for each load, passing the
     * data source and whether this is the request's first resource.
     */
    val transitionFactory: DrawableTransitionOptions = DrawableTransitionOptions.with { dataSource, isFirstResource ->
        createTransition(dataSource, isFirstResource)
    }

    private fun createTransition(
        source: DataSource,
        isFirstResource: Boolean,
    ): Transition<Drawable> {
        if (source != DataSource.REMOTE) //disable cross-fade for images not loaded from a remote source
            return NoTransition.get()
        else
            return DrawableCrossFadeFactory.Builder(FADE_DURATION_MS).build()
                .build(source, isFirstResource)
    }
}
