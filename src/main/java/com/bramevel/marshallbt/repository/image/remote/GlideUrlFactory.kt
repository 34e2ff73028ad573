/*
 * Wraps a RemoteImageResource in a GlideUrl, using its id as the URL and adding the app version
 * header.
 */
package com.bramevel.marshallbt.repository.image.remote

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import javax.inject.Inject

class GlideUrlFactory @Inject constructor(
    private val appVersionProvider: AppVersionProvider
) {
    fun toGlideUrl(resource: RemoteImageResource): GlideUrl {
        // getVersionName runs once here, so the header value is fixed when the GlideUrl is built.
        return GlideUrl(
            resource.id,
            LazyHeaders.Builder()
                .addHeader(
                    AppVersionProvider.VERSION_HEADER,
                    appVersionProvider.getVersionName()
                ).build()
        )
    }
}
