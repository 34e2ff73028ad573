/*
 * Turns an image resource into a stream of loadable image sources. Local resources yield one
 * wrapped source. Remote ones yield a new source for each signature value stored for that
 * resource, pairing a URL built by the URL factory with the signature wrapped as a Glide
 * ObjectKey. While the stream is collected, a refresh of that signature runs alongside it.
 */
package com.bramevel.marshallbt.repository.image

import com.bumptech.glide.signature.ObjectKey
import com.bramevel.marshallbt.repository.image.ImageSource.LocalImageSource
import com.bramevel.marshallbt.repository.image.ImageSource.RemoteImageSource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Each remote image URL is paired with a signature value from [SignatureRepository];
 * the signature is refreshed while the Flow is being collected.
 */
class AsyncImageRepository(
    private val signatureRepository: SignatureRepository,
    private val remoteImageRequestFactory: GlideUrlFactory
) {
    fun getImage(imageResource: ImageResource): Flow<ImageSource> {
        return when (imageResource) {
            is LocalImageResource -> {
                // Emits a single source and then completes.
                flowOf(LocalImageSource(imageResource))
            }

            is RemoteImageResource -> {
                flow {
                    // The scope ties the refresh to the collector, so cancelling collection
                    // cancels the refresh. The flow also does not complete until the refresh
                    // finishes.
                    coroutineScope {
                        // The refresh is launched rather than awaited, so the stored signature can
                        // be emitted before the refresh finishes.
                        launch {
                            signatureRepository.refreshSignature(imageResource)
                        }
                        signatureRepository.getSignature(imageResource).map { signature ->
                            RemoteImageSource(
                                key = remoteImageRequestFactory.toGlideUrl(imageResource),
                                signature = ObjectKey(signature),
                                placeholder = imageResource.placeholder,
                                imageRatio = imageResource.aspectRatio
                            )
                        }.apply {
                            // Each new signature value gives a new ObjectKey, which Glide treats
                            // as a different cache entry, so an image cached under the old
                            // signature is not reused.
                            emitAll(this)
                        }
                    }
                }
            }
        }
    }
}
