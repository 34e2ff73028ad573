package viewmodel

import android.app.Application
import app.viewmodel2.ApplicationViewModelFactory
import com.bramevel.marshallbt.ui.fragment.more.newsletter.UnsubscribeViewModel

/**
 * Factory of the unsubscribe screen's view model, which takes the Application.
 */
class ViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ UnsubscribeViewModel.Body(app) })
