/*
 * Supplies quick guide images to the UI. The Hilt-injected image repository resolves an
 * ImageResource into a flow of ImageSource values, and that flow is exposed as LiveData for
 * observers.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BaseQuickGuideViewModel @Inject constructor(
    private val asyncImageRepository: AsyncImageRepository
) : ViewModel() {

    /**
     * Each call returns a new LiveData, which collects the repository flow only while it is
     * observed.
     */
    fun loadImage(imageResource: ImageResource): LiveData<ImageSource> {
        return asyncImageRepository.getImage(imageResource = imageResource)
            .asLiveData()
    }
}
