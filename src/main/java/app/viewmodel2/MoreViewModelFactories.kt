/*
 * Each factory passes ApplicationViewModelFactory a lambda that captures the Application. The base
 * runs that lambda on every create call, so each call builds a fresh view model of one fixed
 * class.
 */
package app.viewmodel2

import android.app.Application
import com.bramevel.marshallbt.ui.fragment.more.VersionViewModels
import com.bramevel.marshallbt.ui.fragment.more.help.HelpViewModels
import com.bramevel.marshallbt.ui.fragment.more.usermanual.main.UserManualMainModels
import com.bramevel.marshallbt.ui.fragment.more.usermanual.speakers.UserManualSpeakersModels

/**
 * Builds VersionViewModel, not a model named after More.
 */
class MoreViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ VersionViewModels.VersionViewModel(app) })

class HelpViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ HelpViewModels.HelpViewModel(app) })

class MainManualViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ UserManualMainModels.UserManualMainViewModel(app) })

/**
 * Takes only the Application; no device data reaches the speakers manual model.
 */
class SpeakersManualViewModelFactory(app: Application) :
    ApplicationViewModelFactory({ UserManualSpeakersModels.UserManualSpeakersViewModel(app) })
