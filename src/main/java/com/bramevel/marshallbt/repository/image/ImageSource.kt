package com.bramevel.marshallbt.repository.image

import androidx.annotation.DrawableRes
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.signature.ObjectKey

/**
 * Defines where the image is coming from.
 * The source can currently be one of the following:
 * [LocalImageSource], identified by a [LocalImageResource], or
 * [RemoteImageSource], identified by a [GlideUrl] key.
 */
sealed class ImageSource constructor(

    /**
     * Used for identifying the image to be retrieved.
     */
    open val model: Any,

    /**
     * Signature of the image. Local images use the default one.
     */
    open val signature: ObjectKey,

    /**
     * Resource used to represent a loading image.
     */
    @DrawableRes
    open val placeholder: Int,

    /**
     * Optional aspect ratio of the image.
     */
    val ratio: Float? = null
) {
    /**
     * Local images always share the same signature and never carry a ratio, so the base ratio
     * stays null for them.
     */
    data class LocalImageSource(
        val key: LocalImageResource
    ) : ImageSource(
        model = key.id,
        signature = DEFAULT_SIGNATURE,
        placeholder = key.placeholder
    ) {
        /**
         * Lets callers pass a bare resource id; the placeholder then comes from the
         * LocalImageResource built from it.
         */
        constructor(@DrawableRes id: Int) : this(LocalImageResource(id))

        /**
         * Returns the whole key, although the base constructor was given key.id, so model reads as
         * the LocalImageResource.
         */
        override val model: LocalImageResource
            get() = key

        override fun toString(): String {
            return "Local(key=$key)"
        }
    }

    /**
     * imageRatio is passed up as ratio, so both properties always hold the same value.
     */
    data class RemoteImageSource(
        val key: GlideUrl,
        override val signature: ObjectKey,
        @DrawableRes override val placeholder: Int,
        val imageRatio: Float? = null,
    ) : ImageSource(
        model = key,
        signature = signature,
        placeholder = placeholder,
        ratio = imageRatio
    ) {
        override val model: GlideUrl
            get() = key

        override fun toString(): String {
            return "Remote(key=$key, signature=$signature, placeholder=$placeholder, ratio=$imageRatio)"
        }
    }

    /**
     * One shared instance, so every local image gets an equal signature.
     */
    private companion object {
        /** Signature used for local images. */
        val DEFAULT_SIGNATURE = ObjectKey(1)
    }
}
