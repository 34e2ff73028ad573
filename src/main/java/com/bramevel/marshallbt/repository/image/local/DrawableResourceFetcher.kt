/*
 * Lets Glide load a LocalImageResource as a Drawable by reading it from Android resources, with
 * the fetch done synchronously inside loadData.
 */
package com.bramevel.marshallbt.repository.image.local

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bramevel.marshallbt.repository.image.LocalImageResource

internal class DrawableResourceFetcher(
    private val resources: Resources,
    private val model: LocalImageResource
) : DataFetcher<Drawable> {

    override fun getDataClass() = Drawable::class.java

    override fun getDataSource() = DataSource.LOCAL

    /**
     * Nothing is opened that would need releasing, and the read in loadData finishes before it
     * returns, so cancel has nothing to stop.
     */
    override fun cleanup() {
    }

    override fun cancel() {
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
        val drawable = ResourcesCompat.getDrawable(resources, model.id, null)
        callback.onDataReady(drawable)
    }

}
