/*
 * Gives onboarding screens images from the async repository as LiveData, converting each requested
 * image flow on demand.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val asyncImageRepository: AsyncImageRepository,
) : ViewModel() {

    /**
     * Each call wraps a fresh getImage flow in a new LiveData, so calling it again starts a
     * separate collection.
     */
    fun loadImage(imageResource: ImageResource): LiveData<ImageSource> {
        return asyncImageRepository.getImage(imageResource).asLiveData()
    }
}
