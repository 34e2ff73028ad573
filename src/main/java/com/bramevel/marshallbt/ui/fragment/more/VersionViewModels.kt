/*
 * Supplies the more-menu view model that also exposes the app's version text. In its constructor
 * it posts the menu items from MoreMenuUtil into the inherited mutableItems, and posts a fixed
 * version string. Observers receive both values asynchronously through postValue.
 */
package com.bramevel.marshallbt.ui.fragment.more

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.ui.fragment.more.general.GeneralViewModel
import com.bramevel.marshallbt.utils.MoreMenuUtil

interface VersionViewModels {
    interface VersionProvider {
        fun getVersion(): LiveData<String>
    }

    class VersionViewModel(app: Application) : GeneralViewModel(app), VersionProvider {
        private val version: MutableLiveData<String> = MutableLiveData<String>().also {
            mutableItems.postValue(MoreMenuUtil.getMenuItems(app))
            it.postValue("3.9.0 (260917105)")
        }

        override fun getVersion(): LiveData<String> {
            return version
        }
    }
}
