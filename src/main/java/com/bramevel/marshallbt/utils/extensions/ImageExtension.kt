/*
 * Loads an ImageSource into an ImageView through Glide, using the source's signature for caching,
 * a shared cross-fade transition and its placeholder as the error image. It can optionally load at
 * the source's full size. A custom view target applies each result itself, so it can run the
 * transition and start animated drawables.
 */
package com.bramevel.marshallbt.utils.extensions

import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.compose.GlideCrossFadeHolder

fun ImageView.loadImage(image: ImageSource, originalSize: Boolean = false) {
    val future = Glide.with(context)
        .load(image.model)
        .signature(image.signature)
        .transition(GlideCrossFadeHolder.transitionFactory)
        .error(image.placeholder)
        
    // override(SIZE_ORIGINAL) asks Glide to keep the source dimensions instead of sizing to the
    // view.
    with(if (originalSize) future.override(Target.SIZE_ORIGINAL) else future) {
        into(object : CustomViewTarget<ImageView, Drawable>(this@loadImage) {
            override fun onResourceCleared(placeholder: Drawable?) {
                // Called when Glide clears the request; the placeholder, possibly null, replaces
                // the old drawable.
                this@loadImage.setImageDrawable(placeholder)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                this@loadImage.setImageDrawable(errorDrawable)
            }

            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // transition returns false when it did not set the drawable itself, so the
                // resource is then set directly; a null transition always sets it directly.
                if (transition == null || !transition.transition(resource, DrawableImageViewTarget(this@loadImage))) {
                    this@loadImage.setImageDrawable(resource)
                }

                // A drawable implementing Animatable stays on its first frame until start is
                // called.
                if (resource is Animatable) {
                    resource.start()
                }

                if (resource is AnimationDrawable) {
                    resource.start()
                }
            }
        })
    }
}
