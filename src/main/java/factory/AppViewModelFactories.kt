/*
 * Two ApplicationViewModelFactory subclasses, each handing its base a lambda that builds one list
 * view model from the Application it was given.
 */
package factory

import android.app.Application
import app.viewmodel2.ApplicationViewModelFactory
import com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuideViewModels
import com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones.HeadphonesManualModels

/**
 * The lambda captures app; ApplicationViewModelFactory decides when to call it.
 */
class AppViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ QuickGuideViewModels.QuickGuideListViewModel(app) })

class HeadphonesManualViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ HeadphonesManualModels.ManualListViewModel(app) })
