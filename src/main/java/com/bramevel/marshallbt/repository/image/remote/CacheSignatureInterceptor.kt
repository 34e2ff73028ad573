/*
 * OkHttp interceptor that, once a request completes, passes the URL and Last-Modified time of each
 * successful GET response to SignatureDataSource.getVersion, and always returns the response
 * unchanged.
 */
package com.bramevel.marshallbt.repository.image.remote

import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

class CacheSignatureInterceptor @Inject constructor(
    private val signatureDataSource: SignatureDataSource
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (request.method == "GET" && response.isSuccessful) {
            // A response with no parseable Last-Modified header is returned without touching the
            // data source.
            val lastModified = response.lastModifiedMillis() ?: return response
            val signature = request.url.toString()

            signatureDataSource.getVersion(signature, lastModified)
        }

        return response
    }
}
