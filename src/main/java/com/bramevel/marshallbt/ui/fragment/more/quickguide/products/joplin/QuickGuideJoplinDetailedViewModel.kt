/*
 * Hilt-injected view model that loads a quick guide image through AsyncImageRepository and hands
 * the result to the UI as LiveData.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuickGuideJoplinDetailedViewModel @Inject constructor(
    private val asyncImageRepository: AsyncImageRepository
) : ViewModel() {

    /**
     * Each call returns a new LiveData. asLiveData collects the repository flow only while that
     * LiveData has an active observer.
     */
    fun loadImage(imageResource: ImageResource): LiveData<ImageSource> {
        return asyncImageRepository.getImage(imageResource).asLiveData()
    }
}
