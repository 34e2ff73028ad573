/*
 * Collects the listed view model classes into a Dagger multibound map keyed by class and binds
 * ViewModelFactory as the ViewModelProvider.Factory. Wherever that factory type is injected,
 * Dagger supplies ViewModelFactory. The map entries can be injected as a map from class to view
 * model or from class to its provider.
 */
package com.bramevel.marshallbt.di;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.viewmodels.ViewModelFactory;
import com.bramevel.marshallbt.viewmodels.homescreen.HomeActivityViewModel;
import com.bramevel.marshallbt.viewmodels.setup.SaveDataViewModel;
import com.bramevel.marshallbt.viewmodels.setup.ShareDataViewModel;
import com.bramevel.marshallbt.viewmodels.setup.StayUpdatedViewModel;
import com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;

/**
 * This class is responsible for binding the viewModels to Map
 */
@dagger.Module
public abstract class ViewModelModule {

    /**
     * Each key must be the same class that is later used to request the view model. ViewModelKey
     * accepts only ViewModel subclasses, so a key that is not a view model fails to compile.
     */
    @Binds
    @IntoMap
    @ViewModelKey(WelcomeViewModel.Body.class)
    abstract ViewModel bindWelcomeViewModel(WelcomeViewModel.Body welcomeViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(StayUpdatedViewModel.Body.class)
    abstract ViewModel bindStayUpdatedViewModel(StayUpdatedViewModel.Body stayUpdatedViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(SaveDataViewModel.Body.class)
    abstract ViewModel bindSaveDataViewModel(SaveDataViewModel.Body saveDataViewModel);

    @Binds
    @IntoMap
    @ViewModelKey(ShareDataViewModel.Body.class)
    abstract ViewModel bindShareDataViewModel(ShareDataViewModel.Body shareDataViewModel);

    /**
     * Dagger rejects duplicate map keys at build time, so each Body class can appear in only one
     * binding here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(HomeActivityViewModel.Body.class)
    abstract ViewModel bindHomeActivityViewModel(HomeActivityViewModel.Body homeActivityViewModel);

    /**
     * Dagger must be able to construct ViewModelFactory itself, and the component may hold only
     * one binding for ViewModelProvider.Factory.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
