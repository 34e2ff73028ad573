package com.bramevel.marshallbt.repository.image.remote

import com.bramevel.marshallbt.utils.Environment

class ImageUrls {
    companion object {
        /**
         * The setting (system property) image.host.url points the app at another image host,
         * e.g. http://127.0.0.1:8080/.
         */
        private val BASE_URL = System.getProperty("image.host.url", "https://app-images.vendor.example/")
        private const val PROD_PATH = "speaker-bt/android/prod/"
        private const val DEV_PATH = "speaker-bt/android/dev/"

        /**
         * The environment is read once at class initialisation and never rechecked.
         */
        private val IMAGE_URL =
            BASE_URL + (if (Environment.isProduction()) PROD_PATH else DEV_PATH)

        fun getImageUrl() = IMAGE_URL
    }
}
