/*
 * Wires the app's object graph with Dagger and Hilt. A builder takes the ApplicationContextModule
 * and creates the singleton component; service, activity-retained, activity, fragment, view and
 * ViewModel components are then made through small builder classes, and each keeps references to
 * its parent components. The singleton, activity-retained and ViewModel components resolve
 * bindings through a nested SwitchingProvider that picks a factory call by an integer id. Scoped
 * bindings are wrapped in DoubleCheck so one instance is kept per component, while unscoped ones
 * build a new object on each get(). The activity component hands Hilt the ViewModel key set and a
 * ViewModel builder, and Hilt looks up the requested class in the ViewModel component's
 * name-to-provider map. In the three components with providers, initialize must assign every
 * provider field before any get(), because providers read those fields lazily.
 */
package com.bramevel.marshallbt;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import analytics.FirebaseWrapper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager;
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi;
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController;
import com.bramevel.marshallbt.di.AppDependencies;
import com.bramevel.marshallbt.di.AppEventManagerFactory;
import com.bramevel.marshallbt.di.AppModule;
import com.bramevel.marshallbt.di.AppServiceFactory;
import com.bramevel.marshallbt.di.AppUtilsFactory;
import com.bramevel.marshallbt.di.ApptentiveWrapperFactory;
import com.bramevel.marshallbt.di.AsyncImageRepositoryFactory;
import com.bramevel.marshallbt.di.BatteryPreservationFactory;
import com.bramevel.marshallbt.di.BluetoothAudioRouteFactory;
import com.bramevel.marshallbt.di.CommonPreferencesFactory;
import com.bramevel.marshallbt.di.CouplingManagerFactory;
import com.bramevel.marshallbt.di.DeviceSettingsFactory;
import com.bramevel.marshallbt.di.FirebaseAnalyticsFactory;
import com.bramevel.marshallbt.di.FirebaseWrapperFactory;
import com.bramevel.marshallbt.di.GattWarningHandlerFactory;
import com.bramevel.marshallbt.di.GsonFactory;
import com.bramevel.marshallbt.di.ImageCacheFactory;
import com.bramevel.marshallbt.di.IoDispatcherFactory;
import com.bramevel.marshallbt.di.RenmeZoManagerFactory;
import com.bramevel.marshallbt.di.MarshallRepositoryFactory;
import com.bramevel.marshallbt.di.OkHttpClientFactory;
import com.bramevel.marshallbt.di.OnBoardingServicesFactory;
import com.bramevel.marshallbt.di.RemoteSignatureCacheFactory;
import com.bramevel.marshallbt.di.ConfigRepositoryFactory2;
import com.bramevel.marshallbt.di.SalesforceApiFactory;
import com.bramevel.marshallbt.di.SalesforceWebAPIControllerFactory;
import com.bramevel.marshallbt.di.SystemBluetoothHelperFactory;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper;
import com.bramevel.marshallbt.manager.coupling.CouplingManager;
import com.bramevel.marshallbt.model.room.MarshallRepository;
import com.bramevel.marshallbt.repository.config.S3BucketDataSource;
import com.bramevel.marshallbt.repository.config.S3ConfigRepository;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.device.DeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.repository.image.cache.RemoteSignatureRepository;
import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource;
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository;
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider;
import com.bramevel.marshallbt.repository.image.remote.CacheSignatureInterceptor;
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory;
import com.bramevel.marshallbt.services.DeviceService;
import com.bramevel.marshallbt.services.DeviceServiceMembersInjector;
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity;
import com.bramevel.marshallbt.ui.activity.ota.OTAActivity;
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment;
import com.bramevel.marshallbt.ui.fragment.device.deviceswitch.DeviceSwitchDialogFragment;
import com.bramevel.marshallbt.ui.fragment.device.deviceswitch.DeviceSwitchDialogFragmentMembersInjector;
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel;
import com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoDialog;
import com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel;
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.GattWarningHandler;
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeAnalyzer;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QrCodeGenerator;
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialog;
import com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel;
import com.bramevel.marshallbt.ui.fragment.more.LanguageViewModel;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedFragment;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModel;
import com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel;
import com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel;
import com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedFragment;
import com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel;
import com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel;
import com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel;
import com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel;
import com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel;
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment;
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragmentMembersInjector;
import com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel;
import com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel;
import com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel;
import com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel;
import com.bramevel.marshallbt.ui.shop.ShopFragment;
import com.bramevel.marshallbt.utils.NetworkMonitor;
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute;
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig;
import com.bramevel.marshallbt.viewmodels.shop.ShopViewModel;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import app.device.DeviceManager;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import app.preferences.AppPreferences;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own. Its only public entry is builder(), and every component
 * implementation is a private nested class reached through the returned singleton component and
 * the builders it hands out.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Private so the class cannot be instantiated; callers start from builder().
   */
  private DaggerAppComponent() {
  }

  /**
   * Returns a fresh Builder on each call. Builders share nothing, so two builds give two
   * independent singleton graphs, each with its own cached instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the inputs for the singleton component. Only applicationContextModule is stored and
   * required; the two deprecated methods accept a module, reject null and return without keeping
   * it.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called, and build() refuses to go on while
     * it is null.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Throws NullPointerException on null, otherwise returns this for chaining without storing the
     * module.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Stores the required module after a null check, so a null argument fails here rather than
     * later in build(). If it is called twice, the last module passed wins.
     */
    public Builder applicationContextModule(
        ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Validates the required input and creates the singleton component. Its constructor runs
     * initialize at once, so every cached provider exists before the component is returned.
     */
    public HiltComponentHolder.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule if
      // applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }

    /**
     * Works like appModule(...): rejects null and returns this, keeping nothing.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapperFragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapperFragmentGetContextFixModule);
      return this;
    }
  }

  /**
   * Application-wide component. Each of its twenty provider fields is a DoubleCheck around a
   * SwitchingProvider, so each binding here is built at most once per SingletonCImpl, on its first
   * get(). Child components share these instances through the singletonCImpl reference they are
   * constructed with.
   */
  private static final class SingletonCImpl extends HiltComponentHolder.SingletonC {
    /**
     * Source of both the Application and the Context that factories receive; the Hilt module
     * factory calls read it through static calls each time they are used.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Self-reference handed to SwitchingProviders and child builders so they can reach the other
     * provider fields; it is the same object as this.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Cached providers, all assigned in initialize. A field's name does not always match the type
     * it holds: commonPreferences holds AppPreferences and appUtilsProvider holds NetworkMonitor.
     * When tracing a binding, go by the type parameter and the SwitchingProvider id, not the name.
     */
    private Provider<FirebaseAnalytics> firebaseAnalytics;

    private Provider<FirebaseWrapper> firebaseWrapper;

    private Provider<AppPreferences> commonPreferences;

    /**
     * Holds the S3BucketDataSource that createS3ConfigRepository pairs with the shared Gson; id 5
     * builds it from the Application.
     */
    private Provider<S3BucketDataSource> configRepositoryProvider;

    private Provider<Gson> gsonProvider;

    private Provider<ApptentiveWrapper> provideApptentiveWrapperProvider;

    /**
     * Holds the ApplicationEventManager. Asking for it first pulls in the Firebase and Apptentive
     * wrappers it depends on, so its first get() can create several singletons at once.
     */
    private Provider<ApplicationEventManager> aEM;

    private Provider<SalesforceApi> salesforceApiProvider;

    private Provider<SalesforceWebAPIController> salesforceWebAPIControllerProvider;

    private Provider<MarshallRepository> marshallRepositoryProvider;

    /**
     * Holds the SignatureDataSource that two consumers share: the CacheSignatureInterceptor given
     * to the OkHttpClient and the RemoteSignatureRepository behind the signature cache. Both
     * therefore work against one data source object.
     */
    private Provider<SignatureDataSource> imageCacheProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Typed NetworkMonitor despite its name; id 14 builds it from the Application, and
     * RemoteSignatureRepository is its only consumer in this component.
     */
    private Provider<NetworkMonitor> appUtilsProvider;

    private Provider<SignatureRepository> provideSignatureCacheProvider;

    private Provider<AsyncImageRepository> asyncImageRepositoryProvider;

    /**
     * Holds the BatteryPreservationConfig built from the Application;
     * BatteryPreservationViewModel.Body and HomeScreenViewModel both receive this one instance.
     */
    private Provider<BatteryPreservationConfig> batteryPreservationProvider;

    private Provider<SystemBluetoothHelper> provideSystemBluetoothHelperProvider;

    private Provider<GattWarningHandler> provideGattWarningHandlerProvider;

    /**
     * Holds the app.device DeviceManager that id 18 builds from the Application. Each ViewModel
     * component derives its own DeviceManager from this one through DeviceSettingsFactory, and
     * HomeScreenViewModel and JettForceOTAViewModel.Body also receive this singleton directly.
     */
    private Provider<DeviceManager> provideAppServiceProvider;

    private Provider<RenmeZoManager> provideRenmeZoManagerProvider;

    /**
     * Stores the module before initialize, because SwitchingProvider cases read
     * applicationContextModule. No factory call runs during construction, since initialize only
     * creates provider objects.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Runs before the constructor returns, so no caller can see a component whose provider
      // fields are still null.
      initialize(applicationContextModuleParam);
    }

    /**
     * Builds a new AppDependencies on each call from four shared singletons; only the contents are
     * shared, not the wrapper. Calling it creates the ApplicationEventManager, ApptentiveWrapper,
     * AppPreferences and SalesforceWebAPIController if they do not exist yet.
     */
    private AppDependencies createAemModule() {
      return new AppDependencies(aEM.get(), provideApptentiveWrapperProvider.get(), commonPreferences.get(), salesforceWebAPIControllerProvider.get());
    }

    /**
     * Creates a new AppVersionProvider from the application Context on every call. The first build
     * of the image stack calls it twice, once for GlideUrlFactory and once for
     * RemoteSignatureRepository, so those two hold distinct AppVersionProvider objects.
     */
    private AppVersionProvider createImageRemoteSource() {
      return new AppVersionProvider(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Wraps the shared SignatureDataSource in a new interceptor. Only id 10 calls this, and since
     * that provider is cached, the OkHttpClient gets a single interceptor instance.
     */
    private CacheSignatureInterceptor createImageRemoteFetcher() {
      return new CacheSignatureInterceptor(imageCacheProvider.get());
    }

    /**
     * Assigns every provider field without building anything. The assignment order need not follow
     * dependency order, because a SwitchingProvider reads the other fields only inside get(). What
     * matters is that all twenty fields are set before any get() runs, which the constructor
     * ensures.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // The ids are only switch labels in SwitchingProvider.get() and do not follow field order. A
      // new binding needs an unused id here and a matching case there, or get() throws
      // AssertionError.
      this.firebaseAnalytics = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 2));
      this.firebaseWrapper = DoubleCheck.provider(new SwitchingProvider<FirebaseWrapper>(singletonCImpl, 1));
      this.commonPreferences = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(singletonCImpl, 4));
      this.configRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<S3BucketDataSource>(singletonCImpl, 5));
      this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(singletonCImpl, 6));
      this.provideApptentiveWrapperProvider = DoubleCheck.provider(new SwitchingProvider<ApptentiveWrapper>(singletonCImpl, 3));
      // Worked order for the first aEM.get() when none of these exist yet. Case 0 evaluates its
      // arguments left to right: it asks firebaseWrapper (case 1), which asks firebaseAnalytics
      // (case 2). Then provideApptentiveWrapperProvider (case 3) asks commonPreferences (case 4)
      // and builds an S3ConfigRepository from cases 5 and 6. Objects finish in the order 2, 1, 4,
      // 5, 6, 3, 0.
      this.aEM = DoubleCheck.provider(new SwitchingProvider<ApplicationEventManager>(singletonCImpl, 0));
      this.salesforceApiProvider = DoubleCheck.provider(new SwitchingProvider<SalesforceApi>(singletonCImpl, 8));
      this.salesforceWebAPIControllerProvider = DoubleCheck.provider(new SwitchingProvider<SalesforceWebAPIController>(singletonCImpl, 7));
      this.marshallRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MarshallRepository>(singletonCImpl, 9));
      this.imageCacheProvider = DoubleCheck.provider(new SwitchingProvider<SignatureDataSource>(singletonCImpl, 11));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 10));
      this.appUtilsProvider = DoubleCheck.provider(new SwitchingProvider<NetworkMonitor>(singletonCImpl, 14));
      this.provideSignatureCacheProvider = DoubleCheck.provider(new SwitchingProvider<SignatureRepository>(singletonCImpl, 13));
      this.asyncImageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AsyncImageRepository>(singletonCImpl, 12));
      this.batteryPreservationProvider = DoubleCheck.provider(new SwitchingProvider<BatteryPreservationConfig>(singletonCImpl, 15));
      this.provideSystemBluetoothHelperProvider = DoubleCheck.provider(new SwitchingProvider<SystemBluetoothHelper>(singletonCImpl, 16));
      this.provideGattWarningHandlerProvider = DoubleCheck.provider(new SwitchingProvider<GattWarningHandler>(singletonCImpl, 17));
      this.provideAppServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceManager>(singletonCImpl, 18));
      this.provideRenmeZoManagerProvider = DoubleCheck.provider(new SwitchingProvider<RenmeZoManager>(singletonCImpl, 19));
    }

    /**
     * Member-injects the application. It receives a freshly built AppDependencies and, separately,
     * the cached ApptentiveWrapper, which is the same object passed to that AppDependencies
     * constructor. It returns the instance so calls can chain, though callers may ignore it.
     */
    @CanIgnoreReturnValue
    private BluetoothApplication injectApplication(BluetoothApplication instance) {
      // If nothing has requested them before, this call creates the analytics, Apptentive,
      // preferences, config and Salesforce singletons.
      BluetoothApplicationMembersInjector.injectAppComponent(instance, createAemModule());
      BluetoothApplicationMembersInjector.injectApptentiveWrapper(instance, provideApptentiveWrapperProvider.get());
      return instance;
    }

    /**
     * Builds a new GlideUrlFactory around a new AppVersionProvider. Only id 12 uses it, and that
     * provider is cached, so this runs once per singleton component.
     */
    private GlideUrlFactory createRemoteRepository() {
      return new GlideUrlFactory(createImageRemoteSource());
    }

    /**
     * Combines cached singletons with a fresh AppVersionProvider and the IO dispatcher from
     * IoDispatcherFactory. Arguments are evaluated in order, so on a first call it creates Gson
     * (id 6), then the SignatureDataSource (id 11), the NetworkMonitor (id 14) and the
     * OkHttpClient (id 10), as needed.
     */
    private RemoteSignatureRepository createSignatureRepository() {
      return new RemoteSignatureRepository(imageCacheProvider.get(), appUtilsProvider.get(), createImageRemoteSource(), okHttpClientProvider.get(), IoDispatcherFactory.provideIoDispatcher());
    }

    /**
     * Returns a new S3ConfigRepository on each call. Its only caller is the cached
     * ApptentiveWrapper binding, so one is built per singleton component.
     */
    private S3ConfigRepository createS3ConfigRepository() {
      return new S3ConfigRepository(configRepositoryProvider.get(), gsonProvider.get());
    }

    /**
     * Starts a service component. The returned builder requires a Service before build(), and each
     * ServiceCImpl it builds reads this component's singleton providers.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposes the cached MarshallRepository; the first call builds it from the Application through
     * MarshallRepositoryFactory.
     */
    @Override
    public MarshallRepository getMarshallRepository() {
      return marshallRepositoryProvider.get();
    }

    /**
     * Delegates to injectApplication and discards the returned instance.
     */
    @Override
    public void inject(BluetoothApplication bluetoothApplication) {
      injectApplication(bluetoothApplication);
    }

    /**
     * Returns an immutable empty set, so no Boolean is contributed for the fragment-context flag
     * and the library default applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Returns the cached OkHttpClient; the first call also creates the Gson and
     * SignatureDataSource its interceptor needs.
     */
    @Override
    public OkHttpClient okHttpClient() {
      return okHttpClientProvider.get();
    }

    /**
     * Creates a new activity-retained builder on each call. That builder needs no further input,
     * so each build() yields a fresh ActivityRetainedCImpl with its own lifecycle provider.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * One Provider class serves all twenty singleton bindings: the id chosen in initialize selects
     * which factory call get() makes. It caches nothing itself; the DoubleCheck wrapper around
     * each instance does that.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction; valid values are 0 through 19, matching the cases in get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Builds a new object for its id on each call and pulls dependencies through the component's
       * cached providers, so shared inputs are reused. The cast to T is unchecked because of
       * erasure: if an id were paired with the wrong type parameter, the ClassCastException would
       * appear where the caller uses the value, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Needs both the Firebase wrapper and the ApptentiveWrapper, so anything taking aEM
          // depends indirectly on the preferences and the S3 config data source.
          case 0:
          return (T) AppEventManagerFactory.provideAppEventManager(singletonCImpl.firebaseWrapper.get(), singletonCImpl.provideApptentiveWrapperProvider.get());
          case 1:
          return (T) FirebaseWrapperFactory.provideFirebaseWrapper(singletonCImpl.firebaseAnalytics.get());
          // Leaf of the analytics chain: it depends only on the Application, so no other binding
          // has to exist first.
          case 2:
          return (T) FirebaseAnalyticsFactory.provideFirebaseAnalytics(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // Reads commonPreferences before building the config repository, so when both are
          // missing the preferences are created first.
          case 3:
          return (T) ApptentiveWrapperFactory.provideApptentiveWrapper(singletonCImpl.commonPreferences.get(), singletonCImpl.createS3ConfigRepository());
          case 4:
          return (T) CommonPreferencesFactory.provideCommonPreferences(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 5:
          return (T) ConfigRepositoryFactory2.provideConfigRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 6:
          return (T) GsonFactory.provideGson();
          // Depends on id 8, so the first request for the controller also creates the
          // SalesforceApi, which takes no inputs.
          case 7:
          return (T) SalesforceWebAPIControllerFactory.provideSalesforceWebAPIController(singletonCImpl.salesforceApiProvider.get());
          case 8:
          return (T) SalesforceApiFactory.provideSalesforceApi();
          case 9:
          return (T) MarshallRepositoryFactory.provideMarshallRepository(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // The client carries an interceptor tied to the shared SignatureDataSource, and every
          // binding that reads okHttpClientProvider gets this same client.
          case 10:
          return (T) OkHttpClientFactory.provideOkHttpClient(singletonCImpl.createImageRemoteFetcher());
          case 11:
          return (T) ImageCacheFactory.provideImageCache(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.gsonProvider.get());
          // First call on an untouched image stack: createRemoteRepository runs first (a new
          // AppVersionProvider and a new GlideUrlFactory). Then id 13 builds the
          // RemoteSignatureRepository, creating ids 6, 11, 14 and 10 as needed, and 13 and 12
          // finish last. Many ViewModels and GattWarningHandler read this repository, so whichever
          // consumer comes first pays the whole setup cost.
          case 12:
          return (T) AsyncImageRepositoryFactory.provideAsyncImageRepository(singletonCImpl.createRemoteRepository(), singletonCImpl.provideSignatureCacheProvider.get());
          // Hands the RemoteSignatureRepository to RemoteSignatureCacheFactory; the result is the
          // SignatureRepository that id 12 pairs with the GlideUrlFactory.
          case 13:
          return (T) RemoteSignatureCacheFactory.provideRemoteSignatureCache(singletonCImpl.createSignatureRepository());
          case 14:
          return (T) AppUtilsFactory.provideAppUtils(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 15:
          return (T) BatteryPreservationFactory.provideBatteryPreservation(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 16:
          return (T) SystemBluetoothHelperFactory.provideSystemBluetoothHelper(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // Because it takes the image repository, the first GattWarningHandler request also
          // builds the whole image stack if it does not exist yet.
          case 17:
          return (T) GattWarningHandlerFactory.provideGattWarningHandler(singletonCImpl.asyncImageRepositoryProvider.get());
          // Builds the app-wide app.device DeviceManager from the Application; ViewModel
          // components derive their own DeviceManager from this single instance.
          case 18:
          return (T) AppServiceFactory.provideAppService(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 19:
          return (T) RenmeZoManagerFactory.provideRenmeZoManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // Reached only if a SwitchingProvider was constructed with an id outside 0 to 19; the id
          // becomes the error message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component for Android services. It has no providers of its own and injects only DeviceService,
   * reading the singleton's Bluetooth helper and RenmeZoManager providers.
   */
  private static final class ServiceCImpl extends HiltComponentHolder.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * DeviceService receives the same SystemBluetoothHelper and RenmeZoManager instances used
     * elsewhere, because both are cached in SingletonCImpl. Case 12 and case 25 in ViewModelCImpl
     * read that same helper.
     */
    @CanIgnoreReturnValue
    private DeviceService injectDeviceService(DeviceService instance) {
      DeviceServiceMembersInjector.injectSystemBluetoothHelper(instance, singletonCImpl.provideSystemBluetoothHelperProvider.get());
      DeviceServiceMembersInjector.injectRenmeZoManager(instance, singletonCImpl.provideRenmeZoManagerProvider.get());
      return instance;
    }

    /**
     * Delegates and drops the returned instance; injection happens in place on the service passed
     * in.
     */
    @Override
    public void injectService(DeviceService deviceService) {
      injectDeviceService(deviceService);
    }
  }

  /**
   * Component on Hilt's activity-retained scope. It holds one cached ActivityRetainedLifecycle and
   * is the parent passed down to activity and ViewModel components, so all components built under
   * it share this lifecycle.
   */
  private static final class ActivityRetainedCImpl extends HiltComponentHolder.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Cached per ActivityRetainedCImpl, so repeated getActivityRetainedLifecycle() calls on one
     * component return the same lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
      initialize();
    }

    /**
     * Only one binding exists at this level, wrapped in DoubleCheck, so the lifecycle is created
     * lazily on its first request.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * New builder on each call, carrying this retained component so every activity component built
     * from it shares the same lifecycle and ViewModel parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-dispatch scheme as the singleton's provider, with only id 0 defined.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Calls the Hilt lifecycle module's static factory, which needs no inputs; the
          // DoubleCheck around this provider keeps the result unique per retained component.
          case 0:
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-ViewModel component: ViewModelCBuilder creates one on each build(), carrying that
   * request's SavedStateHandle. Four bindings are cached with DoubleCheck: the derived
   * DeviceManager, the CouplingManager, the app.device2 DeviceManager and the BluetoothAudioRoute.
   * They are shared within one component but not across components; every other provider creates a
   * new object on each get().
   */
  private static final class ViewModelCImpl extends HiltComponentHolder.ViewModelC {
    /**
     * Parent reference through which SwitchingProvider cases reach singleton bindings such as aEM,
     * preferences and the image repository.
     */
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * The handle supplied to the builder; each ViewModel or Body built here that takes a
     * SavedStateHandle receives this same object.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Cached DeviceManager for this component, derived from the singleton one by
     * DeviceSettingsFactory (id 1). Direct DeviceManager arguments and the repositories from
     * createBaseDeviceRepository both read it, so within one component they wrap the same
     * instance.
     */
    private Provider<DeviceManager> providesDeviceDataSourceProvider;

    private Provider<AllFinishedViewModel.Body> bodyProvider8;

    private Provider<AncButtonViewModel> ancButtonViewModelProvider;

    private Provider<Android14InfoViewModel> android14InfoViewModelProvider;

    private Provider<AuracastInfoViewModel> auracastInfoViewModelProvider;

    private Provider<AutoOffTimerViewModel> autoOffTimerViewModelProvider;

    private Provider<BaseQuickGuideViewModel> baseQuickGuideViewModelProvider;

    private Provider<BatteryPreservationViewModel.Body> bodyProvider9;

    private Provider<BtConnectionControlViewModel> btConnectionControlViewModelProvider;

    private Provider<CouplingDoneViewModel.Body> bodyProvider10;

    /**
     * Cached CouplingManager built from the Application; CouplingListViewModel.Body (id 10) is its
     * only consumer.
     */
    private Provider<CouplingManager> bindCouplingManagerProvider;

    private Provider<CouplingListViewModel.Body> bodyProvider11;

    /**
     * Cached app.device2 DeviceManager from OnBoardingServicesFactory; DeviceConnectingViewModel
     * (id 12) is its only consumer.
     */
    private Provider<app.device2.DeviceManager> onBoardingServicesProvider;

    private Provider<DeviceConnectingViewModel> deviceConnectingViewModelProvider;

    private Provider<EcoChargingViewModel.Body> bodyProvider14;

    /**
     * Cached BluetoothAudioRoute; its consumers are HomeScreenViewModel (id 15) and
     * ListenToBroadcastViewModel (id 20).
     */
    private Provider<BluetoothAudioRoute> bluetoothAudioRouteProvider;

    private Provider<HomeScreenViewModel> homeScreenViewModelProvider;

    private Provider<JettForceOTAViewModel.Body> bodyProvider19;

    private Provider<LanguageViewModel.Body> bodyProvider7;

    private Provider<LedIntensityViewModel> ledIntensityViewModelProvider;

    private Provider<ListenToBroadcastViewModel> listenToBroadcastViewModelProvider;

    private Provider<MButtonVModel> mButtonVModelProvider;

    private Provider<MButtonViewModel.Body> bodyProvider;

    private Provider<OTACompletedViewModel.Body> bodyProvider17;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    private Provider<PairingViewModel.Body> bodyProvider2;

    private Provider<PartyModeViewModel.Body> bodyProvider12;

    private Provider<QRCodeScannerViewModel> qRCodeScannerViewModelProvider;

    private Provider<QuickGuideJoplinDetailedViewModel> quickGuideJoplinDetailedViewModelProvider;

    private Provider<QuickGuideLykkeViewModel> quickGuideLykkeViewModelProvider;

    private Provider<RenameViewModel.Body> bodyProvider5;

    private Provider<SoldaNoViewModel.Body> bodyProvider16;

    private Provider<ShareAudioViewModel> shareAudioViewModelProvider;

    private Provider<ShareDataViewModel.Body> bodyProvider18;

    private Provider<ShopViewModel.Body> provideBodyProvider;

    private Provider<SideSignalAdjustmentViewModel> sideSignalAdjustmentViewModelProvider;

    private Provider<SimplePairingViewModel.Body> bodyProvider13;

    private Provider<com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel> simplePairingViewModelProvider;

    private Provider<MivoroViewModel> mivoroViewModelProvider;

    private Provider<SourcesMixViewModel> sourcesMixViewModelProvider;

    private Provider<SpotifyTapViewModel.Body> bodyProvider20;

    private Provider<StackModeViewModel.Body> bodyProvider4;

    private Provider<TencentEulaViewModel> tencentEulaViewModelProvider;

    private Provider<TencentPrivacyPolicyViewModel> tencentPrivacyPolicyViewModelProvider;

    private Provider<TouchControlsViewModel.Body> bodyProvider6;

    private Provider<UnsupportedDevicePairingViewModel.Body> bodyProvider3;

    private Provider<UsbcSettingViewModel> usbcSettingViewModelProvider;

    private Provider<WelcomeViewModel.Body> bodyProvider15;

    /**
     * Stores the parents and the handle before initialize, because ViewModel cases read
     * savedStateHandle and both parent references when get() is called.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Returns a new BaseDeviceRepository around a new DeviceRepository on every call; repeated
     * calls give distinct wrappers around the same cached DeviceManager.
     */
    private BaseDeviceRepository createBaseDeviceRepository() {
      return new BaseDeviceRepository(deviceRepository());
    }

    /**
     * Building the repository forces this component's DeviceManager, which on first use also
     * forces the singleton app.device DeviceManager (id 18).
     */
    private DeviceRepository deviceRepository() {
      return new DeviceRepository(providesDeviceDataSourceProvider.get());
    }

    /**
     * Assigns all 48 providers, ids 0 through 47, without building anything. The four bindings
     * other cases depend on (ids 1, 11, 13, 16) are DoubleCheck-wrapped; the ViewModel and Body
     * providers are plain, so each get() on them builds a new object.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Order does not matter here either: each case reads these fields only inside get(), after
      // initialize has finished.
      this.providesDeviceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceManager>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
      this.bodyProvider8 = new SwitchingProvider<AllFinishedViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.ancButtonViewModelProvider = new SwitchingProvider<AncButtonViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.android14InfoViewModelProvider = new SwitchingProvider<Android14InfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.auracastInfoViewModelProvider = new SwitchingProvider<AuracastInfoViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.autoOffTimerViewModelProvider = new SwitchingProvider<AutoOffTimerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.baseQuickGuideViewModelProvider = new SwitchingProvider<BaseQuickGuideViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.bodyProvider9 = new SwitchingProvider<BatteryPreservationViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.btConnectionControlViewModelProvider = new SwitchingProvider<BtConnectionControlViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.bodyProvider10 = new SwitchingProvider<CouplingDoneViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.bindCouplingManagerProvider = DoubleCheck.provider(new SwitchingProvider<CouplingManager>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11));
      this.bodyProvider11 = new SwitchingProvider<CouplingListViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.onBoardingServicesProvider = DoubleCheck.provider(new SwitchingProvider<app.device2.DeviceManager>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13));
      this.deviceConnectingViewModelProvider = new SwitchingProvider<DeviceConnectingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.bodyProvider14 = new SwitchingProvider<EcoChargingViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.bluetoothAudioRouteProvider = DoubleCheck.provider(new SwitchingProvider<BluetoothAudioRoute>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16));
      this.homeScreenViewModelProvider = new SwitchingProvider<HomeScreenViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.bodyProvider19 = new SwitchingProvider<JettForceOTAViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.bodyProvider7 = new SwitchingProvider<LanguageViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.ledIntensityViewModelProvider = new SwitchingProvider<LedIntensityViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.listenToBroadcastViewModelProvider = new SwitchingProvider<ListenToBroadcastViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.mButtonVModelProvider = new SwitchingProvider<MButtonVModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.bodyProvider = new SwitchingProvider<MButtonViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.bodyProvider17 = new SwitchingProvider<OTACompletedViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.onboardingViewModelProvider = new SwitchingProvider<OnboardingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.bodyProvider2 = new SwitchingProvider<PairingViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.bodyProvider12 = new SwitchingProvider<PartyModeViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.qRCodeScannerViewModelProvider = new SwitchingProvider<QRCodeScannerViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.quickGuideJoplinDetailedViewModelProvider = new SwitchingProvider<QuickGuideJoplinDetailedViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.quickGuideLykkeViewModelProvider = new SwitchingProvider<QuickGuideLykkeViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.bodyProvider5 = new SwitchingProvider<RenameViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.bodyProvider16 = new SwitchingProvider<SoldaNoViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.shareAudioViewModelProvider = new SwitchingProvider<ShareAudioViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.bodyProvider18 = new SwitchingProvider<ShareDataViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.provideBodyProvider = new SwitchingProvider<ShopViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.sideSignalAdjustmentViewModelProvider = new SwitchingProvider<SideSignalAdjustmentViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.bodyProvider13 = new SwitchingProvider<SimplePairingViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.simplePairingViewModelProvider = new SwitchingProvider<com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.mivoroViewModelProvider = new SwitchingProvider<MivoroViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.sourcesMixViewModelProvider = new SwitchingProvider<SourcesMixViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.bodyProvider20 = new SwitchingProvider<SpotifyTapViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.bodyProvider4 = new SwitchingProvider<StackModeViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.tencentEulaViewModelProvider = new SwitchingProvider<TencentEulaViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.tencentPrivacyPolicyViewModelProvider = new SwitchingProvider<TencentPrivacyPolicyViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.bodyProvider6 = new SwitchingProvider<TouchControlsViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.bodyProvider3 = new SwitchingProvider<UnsupportedDevicePairingViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.usbcSettingViewModelProvider = new SwitchingProvider<UsbcSettingViewModel>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
      this.bodyProvider15 = new SwitchingProvider<WelcomeViewModel.Body>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 47);
    }

    /**
     * Maps each ViewModel's binary class name to its provider. Hilt's ViewModel factory looks up
     * the requested class by its getName() value, which uses '$' for nested classes, so Body
     * entries read 'Outer$Body'. A ViewModel renamed or moved without updating its key would have
     * no provider here.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Sized for 44 entries, one per ViewModel or Body provider; the four cached helper bindings
      // are not ViewModels and have no key. The raw Provider casts are needed because Provider<X>
      // is not a subtype of Provider<ViewModel> in Java generics. Two classes named
      // SimplePairingViewModel coexist, told apart only by package: the Body in pairing.auto and
      // the top-level class in pairing.simple.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(44)
          .put("com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel$Body", ((Provider) bodyProvider8))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel", ((Provider) ancButtonViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel", ((Provider) android14InfoViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModel", ((Provider) auracastInfoViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel", ((Provider) autoOffTimerViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideViewModel", ((Provider) baseQuickGuideViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel$Body", ((Provider) bodyProvider9))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel", ((Provider) btConnectionControlViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel$Body", ((Provider) bodyProvider10))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel$Body", ((Provider) bodyProvider11))
          .put("com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel", ((Provider) deviceConnectingViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel$Body", ((Provider) bodyProvider14))
          .put("com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel", ((Provider) homeScreenViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel$Body", ((Provider) bodyProvider19))
          .put("com.bramevel.marshallbt.ui.fragment.more.LanguageViewModel$Body", ((Provider) bodyProvider7))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel", ((Provider) ledIntensityViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel", ((Provider) listenToBroadcastViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel", ((Provider) mButtonVModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel$Body", ((Provider) bodyProvider))
          .put("com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel$Body", ((Provider) bodyProvider17))
          .put("com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel", ((Provider) onboardingViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModel$Body", ((Provider) bodyProvider2))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel$Body", ((Provider) bodyProvider12))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerViewModel", ((Provider) qRCodeScannerViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel", ((Provider) quickGuideJoplinDetailedViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModel", ((Provider) quickGuideLykkeViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel$Body", ((Provider) bodyProvider5))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel$Body", ((Provider) bodyProvider16))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModel", ((Provider) shareAudioViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel$Body", ((Provider) bodyProvider18))
          .put("com.bramevel.marshallbt.viewmodels.shop.ShopViewModel$Body", ((Provider) provideBodyProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel", ((Provider) sideSignalAdjustmentViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModel$Body", ((Provider) bodyProvider13))
          .put("com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel", ((Provider) simplePairingViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel", ((Provider) mivoroViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModel", ((Provider) sourcesMixViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel$Body", ((Provider) bodyProvider20))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel$Body", ((Provider) bodyProvider4))
          .put("com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel", ((Provider) tencentEulaViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel", ((Provider) tencentPrivacyPolicyViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel$Body", ((Provider) bodyProvider6))
          .put("com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel$Body", ((Provider) bodyProvider3))
          .put("com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel", ((Provider) usbcSettingViewModelProvider))
          .put("com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel$Body", ((Provider) bodyProvider15))
          .build();
    }

    /**
     * Dispatches ids 0 to 47 for this component. It reaches singleton bindings through
     * singletonCImpl and per-ViewModel ones through viewModelCImpl, so a ViewModel's singleton
     * inputs are shared app-wide while its device objects belong to this component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Evaluates constructor arguments left to right, so the first get() of a ViewModel may
       * create singletons in that order. Cases that take a BaseDeviceRepository call
       * createBaseDeviceRepository and so receive fresh wrappers each time.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // AllFinishedViewModel.Body takes the component's DeviceManager, the handle and the
          // shared image repository; like the other plain cases, each get() returns a new Body.
          case 0:
          return (T) new AllFinishedViewModel.Body(viewModelCImpl.providesDeviceDataSourceProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get());
          // Derives the component's DeviceManager from the singleton app.device DeviceManager.
          // Because id 1 is DoubleCheck-wrapped, this runs at most once per ViewModel component.
          case 1:
          return (T) DeviceSettingsFactory.provideDeviceSettings(singletonCImpl.provideAppServiceProvider.get());
          // AncButtonViewModel gets the same device instance twice: inside the
          // BaseDeviceRepository, which is evaluated first and so triggers creation, and directly
          // as its last argument, since both come from providesDeviceDataSourceProvider.
          case 2:
          return (T) new AncButtonViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          case 3:
          return (T) new Android14InfoViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.aEM.get());
          case 4:
          return (T) new AuracastInfoViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository());
          case 5:
          return (T) new AutoOffTimerViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get());
          case 6:
          return (T) new BaseQuickGuideViewModel(singletonCImpl.asyncImageRepositoryProvider.get());
          case 7:
          return (T) new BatteryPreservationViewModel.Body(viewModelCImpl.savedStateHandle, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.batteryPreservationProvider.get(), singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          case 8:
          return (T) new BtConnectionControlViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get());
          case 9:
          return (T) new CouplingDoneViewModel.Body(viewModelCImpl.savedStateHandle, viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.aEM.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          case 10:
          return (T) new CouplingListViewModel.Body(viewModelCImpl.savedStateHandle, viewModelCImpl.bindCouplingManagerProvider.get(), viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.aEM.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          // Built from the Application alone and cached at the ViewModel-component level, so each
          // component that builds a CouplingListViewModel.Body gets its own manager.
          case 11:
          return (T) CouplingManagerFactory.provideCouplingManager(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // Takes the application Context rather than the Application, plus the handle, the
          // singleton Bluetooth helper, this component's app.device2 and app.device
          // DeviceManagers, preferences, aEM, the image repository and the GattWarningHandler,
          // which itself depends on that image repository.
          case 12:
          return (T) new DeviceConnectingViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideSystemBluetoothHelperProvider.get(), viewModelCImpl.onBoardingServicesProvider.get(), viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.commonPreferences.get(), singletonCImpl.aEM.get(), singletonCImpl.asyncImageRepositoryProvider.get(), singletonCImpl.provideGattWarningHandlerProvider.get());
          case 13:
          return (T) OnBoardingServicesFactory.provideOnBoardingServices(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 14:
          return (T) new EcoChargingViewModel.Body(viewModelCImpl.savedStateHandle, singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          // Receives both the singleton app.device DeviceManager and the component's derived
          // DeviceManager; the BaseDeviceRepository it gets wraps the derived one, not the
          // singleton. It also takes the cached BluetoothAudioRoute, MarshallRepository and
          // BatteryPreservationConfig.
          case 15:
          return (T) new HomeScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.commonPreferences.get(), singletonCImpl.provideAppServiceProvider.get(), viewModelCImpl.createBaseDeviceRepository(), viewModelCImpl.providesDeviceDataSourceProvider.get(), viewModelCImpl.bluetoothAudioRouteProvider.get(), singletonCImpl.asyncImageRepositoryProvider.get(), singletonCImpl.aEM.get(), singletonCImpl.marshallRepositoryProvider.get(), singletonCImpl.batteryPreservationProvider.get());
          // Built from the Application and cached per ViewModel component.
          case 16:
          return (T) BluetoothAudioRouteFactory.provideBluetoothAudioRoute(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          // Like HomeScreenViewModel, takes the singleton app.device DeviceManager alongside the
          // derived one; the Application is its last argument.
          case 17:
          return (T) new JettForceOTAViewModel.Body(viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.provideAppServiceProvider.get(), singletonCImpl.aEM.get(), singletonCImpl.commonPreferences.get(), singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.savedStateHandle, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 18:
          return (T) new LanguageViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 19:
          return (T) new LedIntensityViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository());
          case 20:
          return (T) new ListenToBroadcastViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get(), viewModelCImpl.bluetoothAudioRouteProvider.get());
          case 21:
          return (T) new MButtonVModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          case 22:
          return (T) new MButtonViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.asyncImageRepositoryProvider.get(), singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get(), viewModelCImpl.savedStateHandle);
          case 23:
          return (T) new OTACompletedViewModel.Body(viewModelCImpl.savedStateHandle, viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          case 24:
          return (T) new OnboardingViewModel(singletonCImpl.asyncImageRepositoryProvider.get());
          case 25:
          return (T) new PairingViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.provideSystemBluetoothHelperProvider.get(), singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          case 26:
          return (T) new PartyModeViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get());
          // QRCodeAnalyzer is created inline with no dependencies, so each scanner ViewModel gets
          // its own analyzer.
          case 27:
          return (T) new QRCodeScannerViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.aEM.get(), new QRCodeAnalyzer(), viewModelCImpl.createBaseDeviceRepository());
          case 28:
          return (T) new QuickGuideJoplinDetailedViewModel(singletonCImpl.asyncImageRepositoryProvider.get());
          case 29:
          return (T) new QuickGuideLykkeViewModel(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));
          case 30:
          return (T) new RenameViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.aEM.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          case 31:
          return (T) new SoldaNoViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get());
          // QrCodeGenerator is likewise created inline for each ShareAudioViewModel.
          case 32:
          return (T) new ShareAudioViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get(), new QrCodeGenerator());
          case 33:
          return (T) new ShareDataViewModel.Body(singletonCImpl.commonPreferences.get(), singletonCImpl.aEM.get());
          case 34:
          return (T) new ShopViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.asyncImageRepositoryProvider.get());
          case 35:
          return (T) new SideSignalAdjustmentViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository());
          case 36:
          return (T) new SimplePairingViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, viewModelCImpl.providesDeviceDataSourceProvider.get());
          // A different class from the SimplePairingViewModel.Body of id 36: this is the
          // pairing.simple one, and it takes only the image repository.
          case 37:
          return (T) new com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel(singletonCImpl.asyncImageRepositoryProvider.get());
          case 38:
          return (T) new MivoroViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get());
          case 39:
          return (T) new SourcesMixViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository());
          case 40:
          return (T) new SpotifyTapViewModel.Body(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.providesDeviceDataSourceProvider.get());
          case 41:
          return (T) new StackModeViewModel.Body(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get());
          case 42:
          return (T) new TencentEulaViewModel(singletonCImpl.aEM.get(), singletonCImpl.commonPreferences.get());
          case 43:
          return (T) new TencentPrivacyPolicyViewModel(singletonCImpl.commonPreferences.get());
          case 44:
          return (T) new TouchControlsViewModel.Body(viewModelCImpl.savedStateHandle, singletonCImpl.aEM.get(), viewModelCImpl.providesDeviceDataSourceProvider.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          case 45:
          return (T) new UnsupportedDevicePairingViewModel.Body(viewModelCImpl.providesDeviceDataSourceProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.commonPreferences.get(), singletonCImpl.asyncImageRepositoryProvider.get());
          case 46:
          return (T) new UsbcSettingViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.asyncImageRepositoryProvider.get(), viewModelCImpl.createBaseDeviceRepository(), singletonCImpl.aEM.get());
          case 47:
          return (T) new WelcomeViewModel.Body(singletonCImpl.aEM.get(), singletonCImpl.commonPreferences.get());
          // Thrown only for an id outside 0 to 47; a provider added to initialize without a
          // matching case fails here on its first get().
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-level component. It builds no objects itself: it supplies the ViewModel key set and
   * ViewModel builders, and creates fragment and view builders that carry this activity component
   * down.
   */
  private static final class ActivityCImpl extends HiltComponentHolder.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Pairs the 44 ViewModel keys with a new ViewModelCBuilder under this activity's retained
     * component; each call makes a new builder and rebuilds the key set.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public void injectActivity(OTAActivity oTAActivity) {
    }

    @Override
    public void inject(DeviceSettingsActivity deviceSettingsActivity) {
    }

    /**
     * Each add supplies one key from a per-ViewModel factory class, and the set is pre-sized to 44
     * to match the ViewModel map. Hilt checks this set to decide whether a requested class is
     * built from the ViewModel map, so a class with a map entry but no key here is not built
     * through that path.
     */
    @Override
    public Set<String> getViewModelKeys() {
      return SetBuilder.<String>newSetBuilder(44)
          .add(com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModelKeySetFactory.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel_ProvideKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.AuracastInfoViewModelKeySetFactory.provideKey())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModelKeySet.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuideViewModelKeySetProvider.provideViewModelKey())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.ViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModelKeySet.getKeyName())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.ViewModelKeySet_Factory.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.management.connecting.ViewModelKeySetProvider.provideViewModelKey())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.ViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModelKeyFactory.newInstance())
          .add(com.bramevel.marshallbt.ui.fragment.ota.force.HiltViewModelKeySet_Factory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.more.LanguageViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.light.ViewModelKeySetFactory.getKey())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModelKeySetFactory.provideKey())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModelBodyKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.ota.completed.ViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModelKeySetFactory.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.pairing.auto.PairingViewModelKeySetProvider.getKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.ViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke.QuickGuideLykkeViewModelKeySetFactory.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModelKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ShareAudioViewModelKeySetFactory.provideKey())
          .add(com.bramevel.marshallbt.ui.fragment.setup.ViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.viewmodels.shop.ShopViewModelKeySetProvider.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.pairing.auto.SimplePairingViewModelKeySetProvider.getKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModelKeySet_Factory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModelKeySet.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModelKeySet_Factory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModelKeySetProvider.provideKey())
          .add(com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModelKeySetProvider.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModelKeySetProvider.keySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModelKeyFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingKeySetFactory.provideKeySet())
          .add(com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModelKeySetProvider.provideViewModelKeys())
          .add(com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModelKeySetProvider.keySet())
          .build();
    }

    /**
     * Each call gives a new view builder tied to this activity; the view passed to it is required
     * at build().
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Another route to a ViewModel builder with the same parents as the one inside
     * getHiltInternalFactoryFactory; no handle or lifecycle is set yet.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * New fragment builder on each call; fragments built from it share this activity component
     * and, through it, the ViewModel factory.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }
  }

  /**
   * View-level component with no bindings of its own; it only records its parent components.
   */
  private static final class ViewCImpl extends HiltComponentHolder.ViewC {
    private final ViewCImpl viewCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Fragment-level component. ScanDeviceFoundFragment and DeviceSwitchDialogFragment receive the
   * shared AsyncImageRepository by member injection; the other inject methods set no fields.
   */
  private static final class FragmentCImpl extends HiltComponentHolder.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Helper behind injectDeviceSwitchDialogFragment: sets the singleton image repository on the
     * dialog and returns the same dialog.
     */
    @CanIgnoreReturnValue
    private DeviceSwitchDialogFragment injectDeviceSwitchDialogFragment2(
        DeviceSwitchDialogFragment instance) {
      DeviceSwitchDialogFragmentMembersInjector.injectAsyncImageRepository(instance, singletonCImpl.asyncImageRepositoryProvider.get());
      return instance;
    }

    /**
     * Gives the fragment the same AsyncImageRepository instance that ViewModels built under this
     * singleton component receive.
     */
    @CanIgnoreReturnValue
    private ScanDeviceFoundFragment injectScanDeviceFoundFragment(ScanDeviceFoundFragment instance) {
      ScanDeviceFoundFragmentMembersInjector.injectAsyncImageRepository(instance, singletonCImpl.asyncImageRepositoryProvider.get());
      return instance;
    }

    /**
     * Delegates to the activity, so a fragment's ViewModels are built under the same retained
     * component and key set as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectFragment(
        QuickGuideJoplinDetailedFragment quickGuideJoplinDetailedFragment) {
    }

    /**
     * Builds views attached to this fragment, carrying all four ancestor components.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void inject(ScanDeviceFoundFragment scanDeviceFoundFragment) {
      injectScanDeviceFoundFragment(scanDeviceFoundFragment);
    }

    @Override
    public void inject(ShopFragment shopFragment) {
    }

    @Override
    public void inject(PartyModeEndSessionDialog partyModeEndSessionDialog) {
    }

    @Override
    public void injectFragment(ToolbarFragment toolbarFragment) {
    }

    @Override
    public void injectFragment(OTACompletedFragment oTACompletedFragment) {
    }

    @Override
    public void injectDeviceSwitchDialogFragment(DeviceSwitchDialogFragment deviceSwitchDialogFragment) {
      injectDeviceSwitchDialogFragment2(deviceSwitchDialogFragment);
    }

    @Override
    public void inject(Android14InfoDialog android14InfoDialog) {
    }
  }

  /**
   * View-with-fragment component with no bindings; it only keeps references to its four parents.
   */
  private static final class ViewWithFragmentCImpl extends HiltComponentHolder.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Collects the required Service before building a ServiceCImpl under the singleton component.
   */
  private static final class ServiceCBuilder implements HiltComponentHolder.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public HiltComponentHolder.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }

    /**
     * Null is rejected at once with NullPointerException; a second call replaces the stored
     * service.
     */
    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }
  }

  /**
   * Collects the two required inputs for one ViewModel component. The parents are fixed at
   * construction; the handle and lifecycle must be set before build(). Each build() gives a new
   * component with its own cached bindings, even when the same builder is reused.
   */
  private static final class ViewModelCBuilder implements HiltComponentHolder.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public HiltComponentHolder.ViewModelC build() {
      // Both checks throw IllegalStateException naming the missing type. The handle is checked
      // first, so a builder missing both reports SavedStateHandle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }

    /**
     * Rejects null with NullPointerException; the last handle set is the one build() uses.
     */
    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }
  }

  /**
   * Collects the View for a ViewCImpl under a given singleton, retained and activity component.
   */
  private static final class ViewCBuilder implements HiltComponentHolder.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponentHolder.ViewC build() {
      // Throws IllegalStateException if view(...) was never called.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Same as ViewCBuilder, but also carries the fragment component, for views created inside a
   * fragment.
   */
  private static final class ViewWithFragmentCBuilder implements HiltComponentHolder.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public HiltComponentHolder.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Collects the Fragment for a FragmentCImpl; fragment(...) checks it for null and build()
   * requires it.
   */
  private static final class FragmentCBuilder implements HiltComponentHolder.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public HiltComponentHolder.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }
  }

  /**
   * Collects the Activity for an ActivityCImpl under one retained component, so several activity
   * components can share that retained parent.
   */
  private static final class ActivityCBuilder implements HiltComponentHolder.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Throws IllegalStateException if activity(...) was never called; otherwise each call creates
     * a new ActivityCImpl.
     */
    @Override
    public HiltComponentHolder.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs no input beyond the singleton, so build() has no requirement check to fail.
   */
  private static final class ActivityRetainedCBuilder implements HiltComponentHolder.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each call creates a new ActivityRetainedCImpl with a fresh lifecycle provider and never
     * reuses an earlier retained component.
     */
    @Override
    public HiltComponentHolder.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }
}
