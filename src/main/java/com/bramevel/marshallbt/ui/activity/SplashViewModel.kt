/*
 * Exposes a visibility flag that becomes true once the application reports its service as bound,
 * and keeps the Rx subscription until the ViewModel is cleared.
 */
package com.bramevel.marshallbt.ui.activity

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.BluetoothApplication
import io.reactivex.disposables.CompositeDisposable

class SplashViewModel(application: Application) : AndroidViewModel(application) {
    private val disposables = CompositeDisposable()
    /**
     * Has no value until the first bound event, and after that it only ever holds true.
     */
    private val visibility = MutableLiveData<Boolean>()

    init {
        // The cast requires the process's Application to be a BluetoothApplication, or
        // construction throws ClassCastException.
        val app = application as BluetoothApplication
        // only true values are forwarded
        val disposable = app.observeServiceBound()
            .filter { it }
            .subscribe { visibility.value = it }
        disposables.add(disposable)
    }

    fun getVisibility(): LiveData<Boolean> = visibility

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
