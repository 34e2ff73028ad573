/*
 * Tells Glide how to turn a LocalImageResource into a Drawable: the Factory makes a loader holding
 * the app Resources, and each buildLoadData pairs a cache key with a new DrawableResourceFetcher
 * that does the reading.
 */
package com.bramevel.marshallbt.repository.image.local

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import com.bramevel.marshallbt.repository.image.LocalImageResource

class LocalImageLoader(
    private val resources: Resources
) : ModelLoader<LocalImageResource, Drawable> {

    override fun buildLoadData(
        model: LocalImageResource,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Drawable> {
        // The key is the model itself, so Glide's caching relies on LocalImageResource equality;
        // width, height and options are ignored.
        return ModelLoader.LoadData(ObjectKey(model), DrawableResourceFetcher(resources, model))
    }

    /**
     * Every LocalImageResource is accepted.
     */
    override fun handles(model: LocalImageResource) = true

    class Factory(
        private val resources: Resources
    ) : ModelLoaderFactory<LocalImageResource, Drawable> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<LocalImageResource, Drawable> {
            return LocalImageLoader(resources)
        }

        override fun teardown() {
        }
    }

}
