/*
 * Configures Glide for the app: it fetches the OkHttpClient from Hilt's singleton component and
 * registers it as the network loader for GlideUrl, then adds the local resource loader for
 * LocalImageResource.
 */
package com.bramevel.marshallbt.repository.image.remote

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.repository.image.local.LocalImageLoader
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import java.io.InputStream

@GlideModule
class MyAppGlideModule : AppGlideModule() {
    // Entry point to give Hilt the ability to access a hilt scoped member of the component
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface OkHttpEntryPoint {
        fun okHttpClient(): OkHttpClient
    }

    /**
     * Manifest modules are not scanned, so only the components registered below apply.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {

        // Glide creates this module itself rather than through Hilt, so the client is fetched
        // through the entry point, which needs the application to be set up with Hilt.
        val entryPoint: OkHttpEntryPoint =
            EntryPointAccessors.fromApplication(context, OkHttpEntryPoint::class.java)

        // replace drops Glide's default GlideUrl loaders, so network fetches for GlideUrl go
        // through this client.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(entryPoint.okHttpClient())
        )

        registry.append(
            LocalImageResource::class.java, Drawable::class.java,
            LocalImageLoader.Factory(context.resources)
        )
    }
}
