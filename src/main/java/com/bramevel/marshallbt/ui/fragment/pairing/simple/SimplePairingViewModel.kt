/*
 * Exposes a repository image lookup to pairing screens as LiveData, so fragments can observe the
 * loaded image within their own lifecycle.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SimplePairingViewModel @Inject constructor(
    private val asyncImageRepository: AsyncImageRepository,
) : ViewModel() {

    /**
     * Observable [ImageSource] loaded for the given [imageResource]
     */
    fun imageLiveData(imageResource: ImageResource): LiveData<ImageSource> {
        // Each call builds a new LiveData from the repository's result; the view model keeps no
        // cached copy.
        return asyncImageRepository.getImage(imageResource)
            .asLiveData()
    }
}
