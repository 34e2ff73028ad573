package com.bramevel.marshallbt;

import hilt_aggregated_deps._dagger_hilt_android_internal_managers_ActivityComponentManager_ActivityComponentBuilderEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_ActivityEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_modules_HiltWrapper_ActivityModule;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import app.di.holders.AllFinishedViewModelBindsHolder;
import app.di.holders.AllFinishedViewModelKeyHolder;
import app.di.holders.AncButtonViewModelBindsHolder;
import app.di.holders.AncButtonViewModelKeyHolder;
import app.di.holders.Android14InfoDialogInjectorHolder;
import app.di.holders.Android14InfoViewModelBindsHolder;
import app.di.holders.Android14InfoViewModelKeyHolder;
import app.di.holders.AppModuleInstallHolder;
import hilt_aggregated_deps._dagger_hilt_android_internal_modules_ApplicationContextModule;
import app.di.holders.AuracastInfoViewModelBindsModule;
import app.di.holders.AuracastInfoViewModelKeyModule;
import app.di.holders.AutoOffTimerViewModelBindsHolder;
import app.di.holders.AutoOffTimerViewModelKeyHolder;
import app.di.holders.BaseFragmentInjectorHolder;
import app.di.holders.BaseQuickGuideViewModelBindsHolder;
import app.di.holders.BaseQuickGuideViewModelKeyHolder;
import app.di.holders.BatteryPreservationViewModelBindsHolder;
import app.di.holders.BatteryPreservationViewModelBodyKeyModule;
import app.di.holders.BluetoothApplicationInjector;
import app.di.holders.BtConnectionControlViewModelBindsModule;
import app.di.holders.BtConnectionControlViewModelKeyModule;
import app.di.holders.CouplingDoneViewModelBodyBindsModule;
import app.di.holders.CouplingDoneViewModelBodyKeyModule;
import app.di.holders.CouplingListViewModelBodyBindsModule;
import app.di.holders.CouplingListViewModelBodyKeyModule;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_HiltWrapper_DefaultViewModelFactories_ActivityModule;
import app.di.holders.DeviceConnectingViewModelBindsHolder;
import app.di.holders.DeviceConnectingViewModelKeyHolder;
import app.di.holders.DeviceManagerEntryPointHolder;
import app.di.holders.DeviceServiceInjectorHolder;
import app.di.holders.DeviceSettingsActivityInjectorHolder;
import app.di.holders.DeviceSwitchDialogFragmentInjectorHolder;
import app.di.holders.EcoChargingViewModelBodyBindsModule;
import app.di.holders.EcoChargingViewModelBodyKeyModule;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_FragmentComponentManager_FragmentComponentBuilderEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_FragmentEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_flags_FragmentGetContextFix_FragmentGetContextFixEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_flags_HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import app.di.holders.GlideEntryPointHolder;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ViewModelModule;
import app.di.holders.HomeScreenViewModelBindsHolder;
import app.di.holders.HomeScreenViewModelKeyHolder;
import app.di.holders.JettForceOtaViewModelBodyBindsModule;
import app.di.holders.JettForceOtaViewModelBodyKeyModule;
import app.di.holders.LanguageViewModelBindsHolder;
import app.di.holders.LanguageViewModelKeyHolder;
import app.di.holders.LedIntensityViewModelBindsModule;
import app.di.holders.LedIntensityViewModelKeyModule;
import app.di.holders.ListenToBroadcastViewModelBindsModule;
import app.di.holders.ListenToBroadcastViewModelKeyModule;
import app.di.holders.MButtonVModelBindsModule;
import app.di.holders.MButtonVModelKeyModule;
import app.di.holders.MButtonViewModelBodyBindsModule;
import app.di.holders.MButtonViewModelBodyKeyModule;
import app.di.holders.OnboardingViewModelBindsModule;
import app.di.holders.OnboardingViewModelKeyModule;
import app.di.holders.OtaActivityInjectorHolder;
import app.di.holders.OtaCompletedFragmentInjector;
import app.di.holders.OtaCompletedViewModelBodyBindsModule;
import app.di.holders.OtaCompletedViewModelBodyKeyModule;
import app.di.holders.PairingViewModelBodyBindsModule;
import app.di.holders.PairingViewModelBodyKeyModule;
import app.di.holders.PartyModeEndSessionDialogInjector;
import app.di.holders.PartyModeViewModelBodyBindsModule;
import app.di.holders.PartyModeViewModelBodyKeyModule;
import app.di.holders.QrCodeScannerViewModelBindsModule;
import app.di.holders.QrCodeScannerViewModelKeyModule;
import app.di.holders.QuickGuideJoplinDetailedFragmentInjectorHolder;
import app.di.holders.QuickGuideJoplinDetailedViewModelBindsHolder;
import app.di.holders.QuickGuideJoplinDetailedViewModelKeyHolder;
import app.di.holders.QuickGuideLykkeViewModelBindsHolder;
import app.di.holders.QuickGuideLykkeViewModelKeyHolder;
import app.di.holders.RenameViewModelBindsHolder;
import app.di.holders.RenameViewModelKeyHolder;
import app.di.holders.SoldaNoViewModelBindsHolder;
import app.di.holders.SoldaNoViewModelKeyHolder;
import aggregateddeps.SavedStateHandleModuleHolder;
import app.di.holders.ScanDeviceFoundFragmentInjector;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_ServiceComponentManager_ServiceComponentBuilderEntryPoint;
import app.di.holders.ShareAudioViewModelBindsModule;
import app.di.holders.ShareAudioViewModelKeyModule;
import app.di.holders.ShareDataViewModelBodyBindsModule;
import app.di.holders.ShareDataViewModelBodyKeyModule;
import app.di.holders.ShopFragmentInjector;
import app.di.holders.ShopViewModelBodyBindsModule;
import app.di.holders.ShopViewModelBodyKeyModule;
import app.di.holders.SideSignalAdjustmentViewModelBindsHolder;
import app.di.holders.SideSignalAdjustmentViewModelKeyHolder;
import app.di.holders.SimplePairingViewModelBindsModule;
import app.di.holders.SimplePairingViewModelBodyBindsModule;
import app.di.holders.SimplePairingViewModelBodyKeyModule;
import app.di.holders.SimplePairingViewModelKeyModule;
import app.di.holders.MivoroViewModelBindsHolder;
import app.di.holders.MivoroViewModelKeyHolder;
import app.di.holders.SourcesMixViewModelBindsHolder;
import app.di.holders.SourcesMixViewModelKeyHolder;
import app.di.holders.SpotifyTapViewModelBindsHolder;
import app.di.holders.SpotifyTapViewModelKeyHolder;
import app.di.holders.StackModeViewModelBindsHolder;
import app.di.holders.StackModeViewModelKeyHolder;
import app.di.holders.TencentEulaViewModelBindsModule;
import app.di.holders.TencentEulaViewModelKeyModule;
import app.di.holders.TencentPrivacyPolicyViewModelBindsModule;
import app.di.holders.TencentPrivacyPolicyViewModelKeyModule;
import app.di.holders.TouchControlsViewModelBindsHolder;
import app.di.holders.TouchControlsViewModelKeyHolder;
import app.di.holders.UnsupportedDevicePairingViewModelBodyBindsModule;
import app.di.holders.UnsupportedDevicePairingViewModelBodyKeyModule;
import app.di.holders.UsbcSettingViewModelBindsHolder;
import app.di.holders.UsbcSettingViewModelKeyHolder;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_ViewComponentManager_ViewComponentBuilderEntryPoint;
import hilt_aggregated_deps._dagger_hilt_android_internal_lifecycle_HiltViewModelFactory_ViewModelFactoriesEntryPoint;
import app.di.holders.ViewModelModuleHolder;
import hilt_aggregated_deps._dagger_hilt_android_internal_managers_ViewComponentManager_ViewWithFragmentComponentBuilderEntryPoint;
import app.di.holders.WelcomeViewModelBodyBindsModule;
import app.di.holders.WelcomeViewModelBodyKeyModule;
import aggregatedroot.RootDeps;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;

/**
 * Lists the dependencies that make up the Hilt component tree of the application.
 */
@ComponentTreeDeps(
    aggregatedDeps = {
      BluetoothApplicationInjector.class,
      AppModuleInstallHolder.class,
      ViewModelModuleHolder.class,
      DeviceManagerEntryPointHolder.class,
      GlideEntryPointHolder.class,
      DeviceServiceInjectorHolder.class,
      DeviceSettingsActivityInjectorHolder.class,
      OtaActivityInjectorHolder.class,
      BaseFragmentInjectorHolder.class,
      DeviceSwitchDialogFragmentInjectorHolder.class,
      HomeScreenViewModelBindsHolder.class,
      HomeScreenViewModelKeyHolder.class,
      Android14InfoDialogInjectorHolder.class,
      Android14InfoViewModelBindsHolder.class,
      Android14InfoViewModelKeyHolder.class,
      DeviceConnectingViewModelBindsHolder.class,
      DeviceConnectingViewModelKeyHolder.class,
      AncButtonViewModelBindsHolder.class,
      AncButtonViewModelKeyHolder.class,
      SideSignalAdjustmentViewModelBindsHolder.class,
      SideSignalAdjustmentViewModelKeyHolder.class,
      SourcesMixViewModelBindsHolder.class,
      SourcesMixViewModelKeyHolder.class,
      AutoOffTimerViewModelBindsHolder.class,
      AutoOffTimerViewModelKeyHolder.class,
      BatteryPreservationViewModelBindsHolder.class,
      BatteryPreservationViewModelBodyKeyModule.class,
      AuracastInfoViewModelBindsModule.class,
      AuracastInfoViewModelKeyModule.class,
      ListenToBroadcastViewModelBindsModule.class,
      ListenToBroadcastViewModelKeyModule.class,
      ShareAudioViewModelBindsModule.class,
      ShareAudioViewModelKeyModule.class,
      QrCodeScannerViewModelBindsModule.class,
      QrCodeScannerViewModelKeyModule.class,
      BtConnectionControlViewModelBindsModule.class,
      BtConnectionControlViewModelKeyModule.class,
      CouplingDoneViewModelBodyBindsModule.class,
      CouplingDoneViewModelBodyKeyModule.class,
      CouplingListViewModelBodyBindsModule.class,
      CouplingListViewModelBodyKeyModule.class,
      EcoChargingViewModelBodyBindsModule.class,
      EcoChargingViewModelBodyKeyModule.class,
      LedIntensityViewModelBindsModule.class,
      LedIntensityViewModelKeyModule.class,
      MButtonVModelBindsModule.class,
      MButtonVModelKeyModule.class,
      MButtonViewModelBodyBindsModule.class,
      MButtonViewModelBodyKeyModule.class,
      PartyModeViewModelBodyBindsModule.class,
      PartyModeViewModelBodyKeyModule.class,
      PartyModeEndSessionDialogInjector.class,
      RenameViewModelBindsHolder.class,
      RenameViewModelKeyHolder.class,
      SoldaNoViewModelBindsHolder.class,
      SoldaNoViewModelKeyHolder.class,
      MivoroViewModelBindsHolder.class,
      MivoroViewModelKeyHolder.class,
      SpotifyTapViewModelBindsHolder.class,
      SpotifyTapViewModelKeyHolder.class,
      StackModeViewModelBindsHolder.class,
      StackModeViewModelKeyHolder.class,
      TouchControlsViewModelBindsHolder.class,
      TouchControlsViewModelKeyHolder.class,
      UsbcSettingViewModelBindsHolder.class,
      UsbcSettingViewModelKeyHolder.class,
      LanguageViewModelBindsHolder.class,
      LanguageViewModelKeyHolder.class,
      BaseQuickGuideViewModelBindsHolder.class,
      BaseQuickGuideViewModelKeyHolder.class,
      QuickGuideJoplinDetailedFragmentInjectorHolder.class,
      QuickGuideJoplinDetailedViewModelBindsHolder.class,
      QuickGuideJoplinDetailedViewModelKeyHolder.class,
      QuickGuideLykkeViewModelBindsHolder.class,
      QuickGuideLykkeViewModelKeyHolder.class,
      AllFinishedViewModelBindsHolder.class,
      AllFinishedViewModelKeyHolder.class,
      OnboardingViewModelBindsModule.class,
      OnboardingViewModelKeyModule.class,
      OtaCompletedFragmentInjector.class,
      OtaCompletedViewModelBodyBindsModule.class,
      OtaCompletedViewModelBodyKeyModule.class,
      JettForceOtaViewModelBodyBindsModule.class,
      JettForceOtaViewModelBodyKeyModule.class,
      PairingViewModelBodyBindsModule.class,
      PairingViewModelBodyKeyModule.class,
      SimplePairingViewModelBodyBindsModule.class,
      SimplePairingViewModelBodyKeyModule.class,
      SimplePairingViewModelBindsModule.class,
      SimplePairingViewModelKeyModule.class,
      UnsupportedDevicePairingViewModelBodyBindsModule.class,
      UnsupportedDevicePairingViewModelBodyKeyModule.class,
      ScanDeviceFoundFragmentInjector.class,
      ShareDataViewModelBodyBindsModule.class,
      ShareDataViewModelBodyKeyModule.class,
      WelcomeViewModelBodyBindsModule.class,
      WelcomeViewModelBodyKeyModule.class,
      TencentEulaViewModelBindsModule.class,
      TencentEulaViewModelKeyModule.class,
      TencentPrivacyPolicyViewModelBindsModule.class,
      TencentPrivacyPolicyViewModelKeyModule.class,
      ShopFragmentInjector.class,
      ShopViewModelBodyBindsModule.class,
      ShopViewModelBodyKeyModule.class,
      _dagger_hilt_android_flags_FragmentGetContextFix_FragmentGetContextFixEntryPoint.class,
      _dagger_hilt_android_flags_HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      _dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_ActivityEntryPoint.class,
      _dagger_hilt_android_internal_lifecycle_DefaultViewModelFactories_FragmentEntryPoint.class,
      _dagger_hilt_android_internal_lifecycle_HiltViewModelFactory_ViewModelFactoriesEntryPoint.class,
      _dagger_hilt_android_internal_lifecycle_HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      _dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.class,
      _dagger_hilt_android_internal_lifecycle_HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      _dagger_hilt_android_internal_managers_ActivityComponentManager_ActivityComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_managers_FragmentComponentManager_FragmentComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_managers_HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint.class,
      SavedStateHandleModuleHolder.class,
      _dagger_hilt_android_internal_managers_ServiceComponentManager_ServiceComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_managers_ViewComponentManager_ViewComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_managers_ViewComponentManager_ViewWithFragmentComponentBuilderEntryPoint.class,
      _dagger_hilt_android_internal_modules_ApplicationContextModule.class,
      _dagger_hilt_android_internal_modules_HiltWrapper_ActivityModule.class
    },
    defineComponentDeps = {
      _dagger_hilt_android_components_ActivityComponent.class,
      _dagger_hilt_android_components_ActivityRetainedComponent.class,
      _dagger_hilt_android_components_FragmentComponent.class,
      _dagger_hilt_android_components_ServiceComponent.class,
      _dagger_hilt_android_components_ViewComponent.class,
      _dagger_hilt_android_components_ViewModelComponent.class,
      _dagger_hilt_android_components_ViewWithFragmentComponent.class,
      _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class,
      _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
      _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
      _dagger_hilt_components_SingletonComponent.class
    },
    rootDeps = RootDeps.class)
public final class HiltAggregatedDeps {}
