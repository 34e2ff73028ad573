/*
 * Declares the Dagger component tree that Hilt uses, with SingletonC as the root. Each nested
 * builder module attaches one subcomponent as a child of whichever component installs that module.
 * Following the module lists gives this tree: SingletonC has ActivityRetainedC and ServiceC below
 * it, ActivityRetainedC has ActivityC and ViewModelC, ActivityC has FragmentC and ViewC, and
 * FragmentC has ViewWithFragmentC. Each builder module binds a subcomponent's Builder to the
 * matching generic Hilt builder type, and the parent implements an entry point that exposes that
 * builder, which is how Hilt's managers create children at runtime. Bindings installed in a
 * component are visible to all its descendants, and each scope annotation caches scoped bindings
 * once per component instance.
 */
package com.bramevel.marshallbt;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import javax.inject.Singleton;

/**
 * Hilt component hierarchy of the application, with one builder module per subcomponent.
 */
public final class HiltComponentHolder {
  /**
   * The private constructor means the class is never instantiated and only groups the nested
   * component and module types.
   */
  private HiltComponentHolder() {
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Declares no methods, so building this component relies entirely on the methods inherited
     * from Hilt's ViewWithFragmentComponentBuilder, and ViewWithFragmentCBuilderModule exposes it
     * under that generic type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component, created from ActivityC through FragmentCBuilderModule. Implementing
   * the app's injector and component interfaces makes Dagger generate their abstract methods here,
   * resolved against fragment-scoped bindings plus everything from ActivityC, ActivityRetainedC
   * and SingletonC. Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child,
   * and the ViewWithFragmentComponentBuilderEntryPoint it implements is how that child's builder
   * is reached.
   */
  @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
  @FragmentScoped
  public abstract static class FragmentC implements
      com.bramevel.marshallbt.ui.fragment.base.BaseFragmentInjector,
      com.bramevel.marshallbt.ui.fragment.device.deviceswitch.DeviceSwitchDialogFragmentInjector,
      com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoDialogComponent,
      com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialogSubcomponent,
      com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedFragmentComponent,
      com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedFragmentInjector,
      com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragmentComponent,
      com.bramevel.marshallbt.ui.shop.ShopFragmentComponent,
      FragmentComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
      dagger.hilt.android.internal.managers.ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Gets all its methods from FragmentComponentBuilder; FragmentCBuilderModule binds it to that
     * type so ActivityC can hand it out through its FragmentComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC through ViewCBuilderModule, and with no modules it sees only bindings from
   * ActivityC and its ancestors. Unlike ViewWithFragmentC, it has no fragment-level bindings
   * available, because FragmentC is not among its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through ActivityC's ViewComponentBuilderEntryPoint after ViewCBuilderModule binds it
     * as ViewComponentBuilder; all its methods come from that Hilt interface.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * View-model component and a child of ActivityRetainedC. For each view model it holds one module
   * from a pair, and the counterpart from the same outer module class is listed in
   * ActivityRetainedC. Adding or removing a view model therefore means editing both lists
   * together. HiltWrapper_HiltViewModelFactory_ViewModelModule is installed here as well, and
   * implementing ViewModelFactoriesEntryPoint exposes these bindings to Hilt's view-model factory.
   */
  @Subcomponent(
      modules = {
          com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModelHiltModule.AllFinishedViewModelHiltBinding.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModelHiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel_HiltModules.BindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModelHiltModule.AuracastInfoViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModelModule.AutoOffTimerViewModelBindsModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuideViewModelModule.ViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationHiltModules.BatteryPreservationViewModelBindings.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlModules.ViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModelModule.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModelHiltModules.ViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModelModule.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModelHiltModules.EcoChargingViewModelBindsModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModelHiltModule.ViewModelBinds.class,
          com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOtaViewModelHiltModules.BindViewModelModule.class,
          com.bramevel.marshallbt.ui.fragment.more.LanguageViewModelHiltModules.BodyBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel_HiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModelHiltModule.ListenToBroadcastViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModelModule.MButtonVModelBinds.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModelBodyModule.MButtonViewModelBodyBinds.class,
          com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModelKeys.OTACompletedViewModelBindings.class,
          com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModelHiltModule.OnboardingViewModelHiltBinding.class,
          com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModelHiltModule.PairingViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeHiltModules.BodyViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModelHiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinViewModelModule.ViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModelModule.ViewModelBindings.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModelHiltModules.ViewModelBindModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModelHiltModules.ViewModelBindModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModelHiltModule.ShareAudioViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModelModule.ShareDataBodyBindingModule.class,
          com.bramevel.marshallbt.viewmodels.shop.ShopViewModelModule.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModelHiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModelHiltModule.SimplePairingViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModelHiltModules.SimplePairingViewModelBindings.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel_HiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModelModule.SourcesMixViewModelBindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel_HiltModules.BindsModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModelHiltModules.StackModeViewModelBindsModule.class,
          com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModelModule.TencentEulaViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModelModule.TencentPrivacyPolicyViewModelBinding.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModelModule.TouchControlsViewModelBindingModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModelHiltModules.UnsupportedDevicePairingViewModelBindings.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModelHiltModule.UsbcSettingViewModelFactoryModule.class,
          com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModelModule.WelcomeBodyViewModelBinding.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Built from ActivityRetainedC through ViewModelCBuilderModule, and the Hilt
    // ViewModelComponentBuilder interface supplies all of its methods.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component and a child of ActivityRetainedC through ActivityCBuilderModule. It
   * installs FragmentCBuilderModule and ViewCBuilderModule, which makes FragmentC and ViewC its
   * children, and it implements the entry points that hand out their builders. The two HiltWrapper
   * modules bring in Hilt's own activity modules. The app's injector interfaces get their abstract
   * methods generated against activity-scoped bindings and those of the ancestors.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
          dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements
      com.bramevel.marshallbt.ui.activity.DeviceSettingsActivityInjector,
      com.bramevel.marshallbt.ui.activity.ota.OtaActivityInjector,
      ActivityComponent,
      dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
      dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits every method from ActivityComponentBuilder; ActivityCBuilderModule binds it so
    // ActivityRetainedC can expose it through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModelHiltModule.AllFinishedBodyHiltKey.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModelHiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel_HiltModules.ProvidingModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModelHiltModule.AuracastInfoViewModelKey.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModelModule.AutoOffTimerViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuideViewModelModule.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationHiltModules.BatteryPreservationViewModelKeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlModules.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModelModule.CouplingDoneViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModelHiltModules.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModelModule.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModelHiltModules.EcoChargingViewModelKeyModule.class,
          dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModelHiltModule.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOtaViewModelHiltModules.ViewModelBindingKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.more.LanguageViewModelHiltModules.BodyKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel_HiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModelHiltModule.ListenToBroadcastViewModelKey.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModelModule.MButtonVModelKey.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModelBodyModule.MButtonViewModelBodyKey.class,
          com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModelKeys.BodyViewModelKey.class,
          com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModelHiltModule.OnboardingViewModelHiltKey.class,
          com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModelHiltModule.PairingViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeHiltModules.BodyViewModelKey.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModelHiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinViewModelModule.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModelModule.ViewModelKeyProvider.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModelHiltModules.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModelHiltModules.ViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModelHiltModule.ShareAudioViewModelKey.class,
          com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModelModule.ShareDataBodyKeyModule.class,
          com.bramevel.marshallbt.viewmodels.shop.ShopViewModelModule.ShopBodyKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModelHiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModelHiltModule.SimplePairingViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModelHiltModules.SimplePairingViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel_HiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModelModule.SourcesMixViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel_HiltModules.KeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModelHiltModules.StackModeBodyKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModelModule.TencentEulaViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModelModule.TencentPrivacyPolicyViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModelModule.TouchControlsViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModelHiltModules.UnsupportedDevicePairingViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModelHiltModule.UsbcSettingViewModelKeyModule.class,
          com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModelModule.WelcomeBodyViewModelKeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Its methods come from ActivityRetainedComponentBuilder; SingletonC reaches it through
    // ActivityRetainedComponentBuilderEntryPoint after ActivityRetainedCBuilderModule binds it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements
      com.bramevel.marshallbt.services.DeviceServiceInjector, ServiceComponent, GeneratedComponent {
    /**
     * Obtained through SingletonC's ServiceComponentBuilderEntryPoint, with every method inherited
     * from ServiceComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          com.bramevel.marshallbt.di.AppModule.class,
          dagger.hilt.android.internal.modules.ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements
      BluetoothApplicationInjector,
      app.device.DeviceManager.RepositoryEntryPoint,
      com.bramevel.marshallbt.repository.image.remote.GlideModuleEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, which makes FragmentC a child of ActivityC.
   */
  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  interface FragmentCBuilderModule {
    /**
     * Lets callers ask for the generic FragmentComponentBuilder and receive FragmentC's Builder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, placing ViewC directly under the activity component rather than under
   * a fragment.
   */
  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  interface ViewCBuilderModule {
    /**
     * Maps a request for the generic ViewComponentBuilder to ViewC's Builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each ViewModelC is created below the retained component
   * rather than below an activity.
   */
  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  interface ViewModelCBuilderModule {
    /**
     * Serves requests for ViewModelComponentBuilder with ViewModelC's Builder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  interface ActivityCBuilderModule {
    /**
     * Binds the generic ActivityComponentBuilder to ActivityC's Builder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ActivityRetainedC a direct child of the root.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the generic ActivityRetainedComponentBuilder to ActivityRetainedC's Builder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so ServiceC sits beside ActivityRetainedC and no activity-level
   * bindings are visible to it.
   */
  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  interface ServiceCBuilderModule {
    /**
     * Binds the generic ServiceComponentBuilder to ServiceC's Builder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
