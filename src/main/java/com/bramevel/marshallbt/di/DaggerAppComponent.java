/*
 * Builds and holds the app's object graph. A Builder collects an Application and an AppModule, and
 * the constructor wires every provider once in initialize. The public accessors then return
 * OtaApi, BrontoApi, Fam, CommonPreferences and SalesforceWebAPIController objects, each cached by
 * DoubleCheck for the component's lifetime. Injection of Android classes works by class lookup:
 * the BluetoothApplication receives a dispatcher keyed by six activity classes. Five of the
 * activity subcomponents install their own dispatcher keyed by those six plus twelve fragment
 * classes, and fragment subcomponents end the chain. Nested subcomponent classes are non-static,
 * so each reads the enclosing component's provider fields directly.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.bramevel.marshallbt.BluetoothApplication;
import com.bramevel.marshallbt.BluetoothApplication_MembersInjector;
import com.bramevel.marshallbt.model.bronto.BrontoApi;
import com.bramevel.marshallbt.model.fam.Fam;
import com.bramevel.marshallbt.model.ota.OtaApi;
import com.bramevel.marshallbt.model.salesforce.SalesforceWebAPI;
import com.bramevel.marshallbt.model.salesforce.SalesforceWebAPIController;
import com.bramevel.marshallbt.ui.SplashScreenActivity;
import com.bramevel.marshallbt.ui.SplashScreenActivity_MembersInjector;
import com.bramevel.marshallbt.ui.devicesettings.CouplingListFragment;
import com.bramevel.marshallbt.ui.devicesettings.DeviceSettingsActivity;
import com.bramevel.marshallbt.ui.devicesettings.DeviceSettingsFragment;
import com.bramevel.marshallbt.ui.homescreen.DeviceListFragment;
import com.bramevel.marshallbt.ui.homescreen.HomeActivity;
import com.bramevel.marshallbt.ui.homescreen.HomeActivity_MembersInjector;
import com.bramevel.marshallbt.ui.homescreen.ScanForSpeakersFragment;
import com.bramevel.marshallbt.ui.mainmenu.MainMenuActivity;
import com.bramevel.marshallbt.ui.mainmenu.MainMenuActivity_MembersInjector;
import com.bramevel.marshallbt.ui.mainmenu.UnsubscribeFragment;
import com.bramevel.marshallbt.ui.ota.OTACompletedFragment;
import com.bramevel.marshallbt.ui.ota.OTAProgressFragment;
import com.bramevel.marshallbt.ui.player.sources.AuxSourceFragment;
import com.bramevel.marshallbt.ui.setup.SaveDataFragment;
import com.bramevel.marshallbt.ui.setup.SetupActivity;
import com.bramevel.marshallbt.ui.setup.SetupActivity_MembersInjector;
import com.bramevel.marshallbt.ui.setup.ShareDataFragment;
import com.bramevel.marshallbt.ui.setup.StayUpdatedFragment;
import com.bramevel.marshallbt.ui.setup.TacFragment;
import com.bramevel.marshallbt.ui.welcome.WelcomeActivity;
import com.bramevel.marshallbt.ui.welcome.WelcomeActivity_MembersInjector;
import com.bramevel.marshallbt.utils.CommonPreferences;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Every cached object belongs to one instance, because the DoubleCheck providers sit in instance
 * fields; two components built separately share nothing. Only initialize assigns the provider
 * fields, during construction, and nothing reassigns them later. So the accessor methods and every
 * nested subcomponent class can read them without null checks once the constructor has returned.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached Gson passed as a dependency into both the OtaApi and BrontoApi providers, so those two
   * objects hold one shared Gson rather than one each. No accessor of this component returns it;
   * it is reached only through those two providers.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Cached FirebaseAnalytics whose only reader in this component is the Fam provider. It is
   * created the first time a Fam is needed, not when the component is built, because DoubleCheck
   * defers the first get().
   */
  private Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

  /**
   * Uncached provider of the factory for HomeActivity subcomponents: every get() allocates a new
   * factory object. The factory holds no state, so this costs one allocation per dispatch. Like
   * the other five activity factory providers, it is read by this class's six-entry map and by the
   * eighteen-entry maps built inside the activity subcomponents.
   */
  private Provider<ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>
      homeActivitySubcomponentFactoryProvider;

  /**
   * SetupActivity.class maps to this provider in every class-keyed map here, so dispatching a
   * SetupActivity from either level ends at SetupActivitySubcomponentFactory.
   */
  private Provider<ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent.Factory>
      setupActivitySubcomponentFactoryProvider;

  /**
   * Splash screen counterpart, built the same uncached way in initialize.
   */
  private Provider<ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>
      splashScreenActivitySubcomponentFactoryProvider;

  /**
   * WelcomeActivity counterpart; its get() returns a WelcomeActivitySubcomponentFactory bound to
   * this component instance.
   */
  private Provider<ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent.Factory>
      welcomeActivitySubcomponentFactoryProvider;

  /**
   * Leads to DeviceSettingsActivitySubcomponentImpl, whose inject body is empty. A
   * DeviceSettingsActivity dispatched through any map here is accepted but gets no field values
   * and no dispatcher of its own.
   */
  private Provider<ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent.Factory>
      deviceSettingsActivitySubcomponentFactoryProvider;

  /**
   * Main menu counterpart; MainMenuActivity.class is the sixth and last activity key in each map.
   */
  private Provider<ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent.Factory>
      mainMenuActivitySubcomponentFactoryProvider;

  /**
   * OtaApi built from AppModule and the shared Gson provider. DoubleCheck runs the AppModule
   * method on the first get() only, and every later otaApi() call returns that first object.
   */
  private Provider<OtaApi> provideOtaApiProvider;

  /**
   * BrontoApi follows the same rule with the same Gson: whichever of otaApi() or brontoApi() runs
   * first also creates the Gson.
   */
  private Provider<BrontoApi> provideBrontoApiProvider;

  /**
   * Yields the Fam object exposed by famWrapper(). Its factory receives
   * provideFirebaseAnalyticsProvider, so producing Fam also produces, or reuses, the cached
   * FirebaseAnalytics.
   */
  private Provider<Fam> provideFirebaseWrapperProvider;

  /**
   * CommonPreferences needs only AppModule, so it has no ordering constraint relative to the other
   * providers in initialize.
   */
  private Provider<CommonPreferences> provideCommonPreferencesProvider;

  /**
   * SalesforceWebAPI is consumed only as the dependency of the controller provider. Callers reach
   * it only indirectly, through saleforceApi().
   */
  private Provider<SalesforceWebAPI> provideSalesforceWebAPIProvider;

  /**
   * Cached controller built around the cached SalesforceWebAPI; saleforceApi() returns it.
   */
  private Provider<SalesforceWebAPIController> provideSalesforceWebAPIControllerProvider;

  /**
   * Private, so construction happens only through Builder.build(), which has already refused a
   * missing AppModule or Application. All wiring is delegated to initialize, so every field is set
   * before any other method of the component can run.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {

    initialize(appModuleParam, applicationParam);
  }

  /**
   * Returns a new, empty Builder on each call. Nothing is checked until build(), so a caller may
   * set the two inputs in either order.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh map on every call, binding each of the six activity classes to the provider of
   * its subcomponent factory; the size hint 6 equals the six put calls. The raw (Provider) casts
   * widen each value because Java generics are invariant: a Provider of one specific subcomponent
   * Factory is not a Provider<AndroidInjector.Factory<?>>. DispatchingAndroidInjector looks up the
   * instance's exact class, so an instance of a subclass of HomeActivity finds no entry here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(6)
        .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
        .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
        .put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider)
        .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
        .put(
            DeviceSettingsActivity.class,
            (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
        .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
        .build();
  }

  /**
   * Wraps the class-keyed map in a new DispatchingAndroidInjector. The second argument is the
   * string-keyed map, passed empty, so lookups resolve by Class only. A class absent from the
   * first map therefore cannot be injected through this dispatcher.
   */
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * Wires every provider field in dependency order. Each factory create() call receives the values
   * its provider fields hold at that moment, so a provider must be assigned before any line that
   * passes it on. Moving the Gson assignment below the OtaApi one would hand a null into
   * AppModule_ProvideOtaApiFactory. The six anonymous activity providers depend on nothing and
   * could sit anywhere.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {

    // Anonymous provider instead of a DoubleCheck, so no factory is kept. Each get() builds a
    // HomeActivitySubcomponentFactory that, as an inner class, is bound to this component
    // instance.
    this.homeActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
            return new HomeActivitySubcomponentFactory();
          }
        };
    // Setup provider, same shape; its factory is also an inner class, so the subcomponent it
    // creates can read the outer provider fields.
    this.setupActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent.Factory get() {
            return new SetupActivitySubcomponentFactory();
          }
        };
    // Splash screen provider: a new SplashScreenActivitySubcomponentFactory per get(), with
    // nothing retained between calls.
    this.splashScreenActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent.Factory
              get() {
            return new SplashScreenActivitySubcomponentFactory();
          }
        };
    // Welcome provider, uncached like the others.
    this.welcomeActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent.Factory get() {
            return new WelcomeActivitySubcomponentFactory();
          }
        };
    // DeviceSettings provider. The factory it returns is a working one, but the subcomponent
    // behind it injects nothing.
    this.deviceSettingsActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent
                  .Factory
              get() {
            return new DeviceSettingsActivitySubcomponentFactory();
          }
        };
    // Main menu provider, last of the six activity providers and independent of the cached ones
    // that follow.
    this.mainMenuActivitySubcomponentFactoryProvider =
        new Provider<ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent.Factory>() {
          @Override
          public ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent.Factory
              get() {
            return new MainMenuActivitySubcomponentFactory();
          }
        };
    // Gson is wrapped first because the next two providers take provideGsonProvider as an
    // argument. Example: calling otaApi() and then brontoApi() runs the Gson factory once, during
    // the first call, and both API objects are built with that single Gson.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    // Depends on AppModule and Gson. The provider exists after this line, but no OtaApi exists
    // until the first get().
    this.provideOtaApiProvider =
        DoubleCheck.provider(AppModule_ProvideOtaApiFactory.create(appModuleParam, provideGsonProvider));
    // Same construction for BrontoApi, sharing the Gson provider assigned two statements earlier.
    this.provideBrontoApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideBrontoApiFactory.create(appModuleParam, provideGsonProvider));
    // Assigned before the Fam provider, which reads this field in the following statement.
    this.provideFirebaseAnalyticsProvider =
        DoubleCheck.provider(AppModule_ProvideFirebaseAnalyticsFactory.create(appModuleParam));
    // The Fam factory takes AppModule plus the FirebaseAnalytics provider. Wrapping it in
    // DoubleCheck means later famWrapper() calls skip both factories.
    this.provideFirebaseWrapperProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseWrapperFactory.create(
                appModuleParam, provideFirebaseAnalyticsProvider));
    // Independent of all other providers; DoubleCheck still caches it, so commonPreferences()
    // returns one object for the component's lifetime.
    this.provideCommonPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideCommonPreferencesFactory.create(appModuleParam));
    // Must come before the controller provider, which receives this field as its second argument.
    this.provideSalesforceWebAPIProvider =
        DoubleCheck.provider(AppModule_ProvideSalesforceWebAPIFactory.create(appModuleParam));
    // Last in the chain. On its first get() it asks the SalesforceWebAPI provider for that
    // provider's cached instance, building it first if needed, and then caches its own result.
    this.provideSalesforceWebAPIControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideSalesforceWebAPIControllerFactory.create(
                appModuleParam, provideSalesforceWebAPIProvider));
  }

  /**
   * Fills in the dispatcher of the given BluetoothApplication. Each call builds a new six-entry
   * map and a new DispatchingAndroidInjector, so a second call replaces the first dispatcher with
   * an equivalent new one.
   */
  @Override
  public void inject(BluetoothApplication bluetoothApplication) {
    injectBluetoothApplication(bluetoothApplication);
  }

  /**
   * Returns the cached OtaApi. Concurrent first calls still produce a single object, because
   * DoubleCheck synchronizes the first creation.
   */
  @Override
  public OtaApi otaApi() {
    return provideOtaApiProvider.get();
  }

  /**
   * Returns the cached BrontoApi. If otaApi() ran earlier, Gson already exists and only BrontoApi
   * is built here.
   */
  @Override
  public BrontoApi brontoApi() {
    return provideBrontoApiProvider.get();
  }

  /**
   * Returns the cached Fam; the first call may also create FirebaseAnalytics as its input.
   */
  @Override
  public Fam famWrapper() {
    return provideFirebaseWrapperProvider.get();
  }

  /**
   * Returns the one CommonPreferences this component caches; no other provider is involved.
   */
  @Override
  public CommonPreferences commonPreferences() {
    return provideCommonPreferencesProvider.get();
  }

  /**
   * Returns the controller, not the bare SalesforceWebAPI. On the first call both are created, the
   * API object first, and each is cached by its own DoubleCheck.
   */
  @Override
  public SalesforceWebAPIController saleforceApi() {
    return provideSalesforceWebAPIControllerProvider.get();
  }

  /**
   * Hands the application a freshly built dispatcher through the members injector, then returns
   * the same instance; inject ignores the return value.
   */
  private BluetoothApplication injectBluetoothApplication(
      BluetoothApplication bluetoothApplication) {
    BluetoothApplication_MembersInjector.injectDispatchingAndroidInjector(
        bluetoothApplication, getDispatchingAndroidInjectorOfObject());
    return bluetoothApplication;
  }

  /**
   * Stateless factory that the application-level dispatcher reaches through HomeActivity.class.
   * Each create() builds a new subcomponent for the one activity passed in.
   */
  private final class HomeActivitySubcomponentFactory
      implements ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent create(
        HomeActivity homeActivity) {
      // A null activity fails here with NullPointerException, before any subcomponent or fragment
      // provider is allocated.
      Preconditions.checkNotNull(homeActivity);
      return new HomeActivitySubcomponentImpl(homeActivity);
    }
  }

  /**
   * Scope for one HomeActivity. Its twelve fields are fragment factory providers, set once by
   * initialize. Because it is an inner class of DaggerAppComponent, its map can also read the
   * outer six activity providers. Each create() call makes a new instance with new providers, so
   * two HomeActivity instances share nothing here.
   */
  private final class HomeActivitySubcomponentImpl
      implements ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent {
    /**
     * Provider for DeviceListFragment factories. Like the eleven fields below, it is uncached and
     * allocates a new factory on each get().
     */
    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>
        deviceListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>
        scanForSpeakersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>
        stayUpdatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>
        shareDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>
        unsubscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>
        tacFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>
        saveDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>
        oTACompletedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>
        oTAProgressFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>
        deviceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>
        auxSourceFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>
        couplingListFragmentSubcomponentFactoryProvider;

    /**
     * Forwards the activity to initialize, which wires the twelve fragment providers; the
     * constructor keeps no other state.
     */
    private HomeActivitySubcomponentImpl(HomeActivity homeActivity) {

      initialize(homeActivity);
    }

    /**
     * Builds the 18-entry lookup for this activity's dispatcher: 6 activity entries read from the
     * enclosing component plus 12 fragment entries from this subcomponent, hence the size hint 18.
     * Example: a DeviceListFragment given to the dispatcher resolves through
     * DeviceListFragment.class to deviceListFragmentSubcomponentFactoryProvider, whose get()
     * returns a new DeviceListFragmentSubcomponentFactory nested in this class. Adding a fragment
     * means adding its field, its assignment in initialize and a put here.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
          .put(
              SplashScreenActivity.class,
              (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(
              DeviceSettingsActivity.class,
              (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
          .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(DeviceListFragment.class, (Provider) deviceListFragmentSubcomponentFactoryProvider)
          .put(
              ScanForSpeakersFragment.class,
              (Provider) scanForSpeakersFragmentSubcomponentFactoryProvider)
          .put(
              StayUpdatedFragment.class, (Provider) stayUpdatedFragmentSubcomponentFactoryProvider)
          .put(ShareDataFragment.class, (Provider) shareDataFragmentSubcomponentFactoryProvider)
          .put(
              UnsubscribeFragment.class,
              (Provider) unsubscribeFragmentSubcomponentFactoryProvider)
          .put(TacFragment.class, (Provider) tacFragmentSubcomponentFactoryProvider)
          .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentFactoryProvider)
          .put(
              OTACompletedFragment.class,
              (Provider) oTACompletedFragmentSubcomponentFactoryProvider)
          .put(
              OTAProgressFragment.class, (Provider) oTAProgressFragmentSubcomponentFactoryProvider)
          .put(
              DeviceSettingsFragment.class,
              (Provider) deviceSettingsFragmentSubcomponentFactoryProvider)
          .put(AuxSourceFragment.class, (Provider) auxSourceFragmentSubcomponentFactoryProvider)
          .put(
              CouplingListFragment.class,
              (Provider) couplingListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * New DispatchingAndroidInjector over the 18-entry map, with an empty string-keyed map. Only
     * injectHomeActivity calls it, so each injected HomeActivity gets its own dispatcher.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns the twelve fragment providers. None depends on another, so their order is free. Each
     * get() allocates a factory class nested in this subcomponent, distinct from the same-named
     * classes nested in the other activity subcomponents.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivity homeActivity) {
      // DeviceListFragment provider, the first of twelve anonymous providers with the same shape.
      this.deviceListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
                    .Factory
                get() {
              return new DeviceListFragmentSubcomponentFactory();
            }
          };
      this.scanForSpeakersFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeScanForSpeakersFragment
                    .ScanForSpeakersFragmentSubcomponent.Factory
                get() {
              return new ScanForSpeakersFragmentSubcomponentFactory();
            }
          };
      this.stayUpdatedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeStayUpdatedFragment
                    .StayUpdatedFragmentSubcomponent.Factory
                get() {
              return new StayUpdatedFragmentSubcomponentFactory();
            }
          };
      this.shareDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeShareDataFragment
                    .ShareDataFragmentSubcomponent.Factory
                get() {
              return new ShareDataFragmentSubcomponentFactory();
            }
          };
      this.unsubscribeFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeUnsubscribeFragment
                    .UnsubscribeFragmentSubcomponent.Factory
                get() {
              return new UnsubscribeFragmentSubcomponentFactory();
            }
          };
      // TacFragment provider; its get() returns the TacFragmentSubcomponentFactory declared
      // further down in this class.
      this.tacFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory get() {
              return new TacFragmentSubcomponentFactory();
            }
          };
      this.saveDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment
                    .SaveDataFragmentSubcomponent.Factory
                get() {
              return new SaveDataFragmentSubcomponentFactory();
            }
          };
      this.oTACompletedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTACompletedFragment
                    .OTACompletedFragmentSubcomponent.Factory
                get() {
              return new OTACompletedFragmentSubcomponentFactory();
            }
          };
      this.oTAProgressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTAProgressFragment
                    .OTAProgressFragmentSubcomponent.Factory
                get() {
              return new OTAProgressFragmentSubcomponentFactory();
            }
          };
      this.deviceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceSettingsFragment
                    .DeviceSettingsFragmentSubcomponent.Factory
                get() {
              return new DeviceSettingsFragmentSubcomponentFactory();
            }
          };
      this.auxSourceFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeAuxSourceFragment
                    .AuxSourceFragmentSubcomponent.Factory
                get() {
              return new AuxSourceFragmentSubcomponentFactory();
            }
          };
      // CouplingListFragment provider. Its interface lives under
      // FragmentBuildersModule_ContributeCoupleFragment, so searching for the fragment's name
      // alone will not find the module type.
      this.couplingListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeCoupleFragment
                    .CouplingListFragmentSubcomponent.Factory
                get() {
              return new CouplingListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Receives the activity the factory created this subcomponent for; installing the dispatcher
     * is its only effect.
     */
    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Sets the activity's DispatchingAndroidInjector to a new one over the 18-entry map, so
     * fragments dispatched through this HomeActivity's dispatcher use this subcomponent's
     * providers.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Reached through DeviceListFragment.class in this activity's map; creates one leaf
     * subcomponent per fragment.
     */
    private final class DeviceListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
          create(DeviceListFragment deviceListFragment) {
        // Null fragments are rejected here with NullPointerException.
        Preconditions.checkNotNull(deviceListFragment);
        return new DeviceListFragmentSubcomponentImpl(deviceListFragment);
      }
    }

    /**
     * End of the chain: no providers and an empty inject body. A DeviceListFragment dispatched
     * here gets no fields set and no dispatcher of its own.
     */
    private final class DeviceListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private DeviceListFragmentSubcomponentImpl(DeviceListFragment deviceListFragment) {}

      @Override
      public void inject(DeviceListFragment deviceListFragment) {}
    }

    /**
     * ScanForSpeakersFragment factory; it checks the argument, then constructs the leaf, like the
     * DeviceList factory above.
     */
    private final class ScanForSpeakersFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanForSpeakersFragment
              .ScanForSpeakersFragmentSubcomponent
          create(ScanForSpeakersFragment scanForSpeakersFragment) {
        Preconditions.checkNotNull(scanForSpeakersFragment);
        return new ScanForSpeakersFragmentSubcomponentImpl(scanForSpeakersFragment);
      }
    }

    /**
     * Leaf for ScanForSpeakersFragment; inject sets nothing on the fragment.
     */
    private final class ScanForSpeakersFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent {
      private ScanForSpeakersFragmentSubcomponentImpl(
          ScanForSpeakersFragment scanForSpeakersFragment) {}

      @Override
      public void inject(ScanForSpeakersFragment scanForSpeakersFragment) {}
    }

    /**
     * StayUpdatedFragment factory inside the Home scope. A StayUpdatedFragment dispatched through
     * another activity's dispatcher uses that activity's own nested copy instead.
     */
    private final class StayUpdatedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent
          create(StayUpdatedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StayUpdatedFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * StayUpdated leaf; dispatch ends here without changing the fragment.
     */
    private final class StayUpdatedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent {
      private StayUpdatedFragmentSubcomponentImpl(StayUpdatedFragment fragment) {}

      @Override
      public void inject(StayUpdatedFragment fragment) {}
    }

    /**
     * ShareDataFragment factory; a null fragment throws before construction.
     */
    private final class ShareDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent
          create(ShareDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent {
      private ShareDataFragmentSubcomponentImpl(ShareDataFragment fragment) {}

      @Override
      public void inject(ShareDataFragment fragment) {}
    }

    /**
     * UnsubscribeFragment factory for the Home scope.
     */
    private final class UnsubscribeFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent
          create(UnsubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class UnsubscribeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent {
      private UnsubscribeFragmentSubcomponentImpl(UnsubscribeFragment fragment) {}

      @Override
      public void inject(UnsubscribeFragment fragment) {}
    }

    /**
     * TacFragment factory; it rejects null, then builds an empty leaf.
     */
    private final class TacFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent create(
          TacFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TacFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TacFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent {
      private TacFragmentSubcomponentImpl(TacFragment fragment) {}

      @Override
      public void inject(TacFragment fragment) {}
    }

    private final class SaveDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent create(
          SaveDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SaveDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SaveDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent {
      private SaveDataFragmentSubcomponentImpl(SaveDataFragment fragment) {}

      @Override
      public void inject(SaveDataFragment fragment) {}
    }

    /**
     * OTACompletedFragment factory; one leaf subcomponent per create() call.
     */
    private final class OTACompletedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent
          create(OTACompletedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTACompletedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTACompletedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent {
      private OTACompletedFragmentSubcomponentImpl(OTACompletedFragment fragment) {}

      @Override
      public void inject(OTACompletedFragment fragment) {}
    }

    /**
     * OTAProgressFragment factory, same null check and construction.
     */
    private final class OTAProgressFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent
          create(OTAProgressFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTAProgressFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTAProgressFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent {
      private OTAProgressFragmentSubcomponentImpl(OTAProgressFragment fragment) {}

      @Override
      public void inject(OTAProgressFragment fragment) {}
    }

    /**
     * DeviceSettingsFragment factory. Within a HomeActivity this fragment class can be dispatched,
     * while a DeviceSettingsActivity installs no dispatcher of its own.
     */
    private final class DeviceSettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceSettingsFragment
              .DeviceSettingsFragmentSubcomponent
          create(DeviceSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DeviceSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DeviceSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent {
      private DeviceSettingsFragmentSubcomponentImpl(DeviceSettingsFragment fragment) {}

      @Override
      public void inject(DeviceSettingsFragment fragment) {}
    }

    /**
     * AuxSourceFragment factory for the Home scope.
     */
    private final class AuxSourceFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent
          create(AuxSourceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuxSourceFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AuxSourceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent {
      private AuxSourceFragmentSubcomponentImpl(AuxSourceFragment fragment) {}

      @Override
      public void inject(AuxSourceFragment fragment) {}
    }

    /**
     * CouplingListFragment factory, the twelfth and last fragment factory in this subcomponent.
     */
    private final class CouplingListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent
          create(CouplingListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CouplingListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Leaf for CouplingListFragment; its inject body is empty, so nothing on the fragment changes.
     */
    private final class CouplingListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent {
      private CouplingListFragmentSubcomponentImpl(CouplingListFragment fragment) {}

      @Override
      public void inject(CouplingListFragment fragment) {}
    }
  }

  /**
   * Factory that the dispatchers reach through SetupActivity.class. It validates the activity,
   * then returns a subcomponent scoped to that one activity.
   */
  private final class SetupActivitySubcomponentFactory
      implements ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent create(
        SetupActivity setupActivity) {
      // NullPointerException on a null activity, before the twelve fragment providers are
      // allocated.
      Preconditions.checkNotNull(setupActivity);
      return new SetupActivitySubcomponentImpl(setupActivity);
    }
  }

  /**
   * Same layout as the Home subcomponent, with its own twelve fragment providers and its own
   * nested factory classes. A fragment dispatched through a SetupActivity's dispatcher is served
   * by the classes below, not the Home ones, even though the code is identical.
   */
  private final class SetupActivitySubcomponentImpl
      implements ActivityModule_ContributeSetupActivity.SetupActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>
        deviceListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>
        scanForSpeakersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>
        stayUpdatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>
        shareDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>
        unsubscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>
        tacFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>
        saveDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>
        oTACompletedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>
        oTAProgressFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>
        deviceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>
        auxSourceFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>
        couplingListFragmentSubcomponentFactoryProvider;

    /**
     * Wires the fragment providers through initialize before returning, so inject can build the
     * map at any time afterwards.
     */
    private SetupActivitySubcomponentImpl(SetupActivity setupActivity) {

      initialize(setupActivity);
    }

    /**
     * Eighteen entries again: six activity keys from the enclosing component and twelve fragment
     * keys from this one. Because the activity keys are included, this dispatcher can also serve
     * any of the six activity classes, creating activity subcomponents through the outer
     * providers.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
          .put(
              SplashScreenActivity.class,
              (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(
              DeviceSettingsActivity.class,
              (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
          .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(DeviceListFragment.class, (Provider) deviceListFragmentSubcomponentFactoryProvider)
          .put(
              ScanForSpeakersFragment.class,
              (Provider) scanForSpeakersFragmentSubcomponentFactoryProvider)
          .put(
              StayUpdatedFragment.class, (Provider) stayUpdatedFragmentSubcomponentFactoryProvider)
          .put(ShareDataFragment.class, (Provider) shareDataFragmentSubcomponentFactoryProvider)
          .put(
              UnsubscribeFragment.class,
              (Provider) unsubscribeFragmentSubcomponentFactoryProvider)
          .put(TacFragment.class, (Provider) tacFragmentSubcomponentFactoryProvider)
          .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentFactoryProvider)
          .put(
              OTACompletedFragment.class,
              (Provider) oTACompletedFragmentSubcomponentFactoryProvider)
          .put(
              OTAProgressFragment.class, (Provider) oTAProgressFragmentSubcomponentFactoryProvider)
          .put(
              DeviceSettingsFragment.class,
              (Provider) deviceSettingsFragmentSubcomponentFactoryProvider)
          .put(AuxSourceFragment.class, (Provider) auxSourceFragmentSubcomponentFactoryProvider)
          .put(
              CouplingListFragment.class,
              (Provider) couplingListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Fresh dispatcher on each call, with an empty string-keyed map; only injectSetupActivity
     * calls it.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Twelve independent assignments. Each anonymous provider builds factories of this class's
     * nested types, which are inner classes of SetupActivitySubcomponentImpl.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SetupActivity setupActivity) {
      this.deviceListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
                    .Factory
                get() {
              return new DeviceListFragmentSubcomponentFactory();
            }
          };
      this.scanForSpeakersFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeScanForSpeakersFragment
                    .ScanForSpeakersFragmentSubcomponent.Factory
                get() {
              return new ScanForSpeakersFragmentSubcomponentFactory();
            }
          };
      this.stayUpdatedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeStayUpdatedFragment
                    .StayUpdatedFragmentSubcomponent.Factory
                get() {
              return new StayUpdatedFragmentSubcomponentFactory();
            }
          };
      this.shareDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeShareDataFragment
                    .ShareDataFragmentSubcomponent.Factory
                get() {
              return new ShareDataFragmentSubcomponentFactory();
            }
          };
      this.unsubscribeFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeUnsubscribeFragment
                    .UnsubscribeFragmentSubcomponent.Factory
                get() {
              return new UnsubscribeFragmentSubcomponentFactory();
            }
          };
      this.tacFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory get() {
              return new TacFragmentSubcomponentFactory();
            }
          };
      this.saveDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment
                    .SaveDataFragmentSubcomponent.Factory
                get() {
              return new SaveDataFragmentSubcomponentFactory();
            }
          };
      this.oTACompletedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTACompletedFragment
                    .OTACompletedFragmentSubcomponent.Factory
                get() {
              return new OTACompletedFragmentSubcomponentFactory();
            }
          };
      this.oTAProgressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTAProgressFragment
                    .OTAProgressFragmentSubcomponent.Factory
                get() {
              return new OTAProgressFragmentSubcomponentFactory();
            }
          };
      this.deviceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceSettingsFragment
                    .DeviceSettingsFragmentSubcomponent.Factory
                get() {
              return new DeviceSettingsFragmentSubcomponentFactory();
            }
          };
      this.auxSourceFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeAuxSourceFragment
                    .AuxSourceFragmentSubcomponent.Factory
                get() {
              return new AuxSourceFragmentSubcomponentFactory();
            }
          };
      this.couplingListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeCoupleFragment
                    .CouplingListFragmentSubcomponent.Factory
                get() {
              return new CouplingListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Entry point for a SetupActivity after dispatch has created this subcomponent for it.
     */
    @Override
    public void inject(SetupActivity setupActivity) {
      injectSetupActivity(setupActivity);
    }

    /**
     * Installs the Setup dispatcher on the activity through SetupActivity_MembersInjector; nothing
     * else on the activity is set.
     */
    private SetupActivity injectSetupActivity(SetupActivity instance) {
      SetupActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * DeviceListFragment factory within the Setup scope.
     */
    private final class DeviceListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
          create(DeviceListFragment deviceListFragment) {
        Preconditions.checkNotNull(deviceListFragment);
        return new DeviceListFragmentSubcomponentImpl(deviceListFragment);
      }
    }

    /**
     * Inject is empty, so dispatching a DeviceListFragment through a SetupActivity's dispatcher
     * finishes without changing the fragment.
     */
    private final class DeviceListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private DeviceListFragmentSubcomponentImpl(DeviceListFragment deviceListFragment) {}

      @Override
      public void inject(DeviceListFragment deviceListFragment) {}
    }

    private final class ScanForSpeakersFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanForSpeakersFragment
              .ScanForSpeakersFragmentSubcomponent
          create(ScanForSpeakersFragment scanForSpeakersFragment) {
        Preconditions.checkNotNull(scanForSpeakersFragment);
        return new ScanForSpeakersFragmentSubcomponentImpl(scanForSpeakersFragment);
      }
    }

    private final class ScanForSpeakersFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent {
      private ScanForSpeakersFragmentSubcomponentImpl(
          ScanForSpeakersFragment scanForSpeakersFragment) {}

      @Override
      public void inject(ScanForSpeakersFragment scanForSpeakersFragment) {}
    }

    /**
     * StayUpdatedFragment factory within the Setup scope, with the same null check and
     * construction.
     */
    private final class StayUpdatedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent
          create(StayUpdatedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StayUpdatedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class StayUpdatedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent {
      private StayUpdatedFragmentSubcomponentImpl(StayUpdatedFragment fragment) {}

      @Override
      public void inject(StayUpdatedFragment fragment) {}
    }

    private final class ShareDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent
          create(ShareDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent {
      private ShareDataFragmentSubcomponentImpl(ShareDataFragment fragment) {}

      @Override
      public void inject(ShareDataFragment fragment) {}
    }

    private final class UnsubscribeFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent
          create(UnsubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class UnsubscribeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent {
      private UnsubscribeFragmentSubcomponentImpl(UnsubscribeFragment fragment) {}

      @Override
      public void inject(UnsubscribeFragment fragment) {}
    }

    /**
     * TacFragment factory within the Setup scope; each create() returns a new leaf.
     */
    private final class TacFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent create(
          TacFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TacFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TacFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent {
      private TacFragmentSubcomponentImpl(TacFragment fragment) {}

      @Override
      public void inject(TacFragment fragment) {}
    }

    private final class SaveDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent create(
          SaveDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SaveDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SaveDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent {
      private SaveDataFragmentSubcomponentImpl(SaveDataFragment fragment) {}

      @Override
      public void inject(SaveDataFragment fragment) {}
    }

    /**
     * OTACompletedFragment factory for Setup; a null argument throws before the leaf exists.
     */
    private final class OTACompletedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent
          create(OTACompletedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTACompletedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTACompletedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent {
      private OTACompletedFragmentSubcomponentImpl(OTACompletedFragment fragment) {}

      @Override
      public void inject(OTACompletedFragment fragment) {}
    }

    private final class OTAProgressFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent
          create(OTAProgressFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTAProgressFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTAProgressFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent {
      private OTAProgressFragmentSubcomponentImpl(OTAProgressFragment fragment) {}

      @Override
      public void inject(OTAProgressFragment fragment) {}
    }

    /**
     * DeviceSettingsFragment factory for Setup.
     */
    private final class DeviceSettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceSettingsFragment
              .DeviceSettingsFragmentSubcomponent
          create(DeviceSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DeviceSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DeviceSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent {
      private DeviceSettingsFragmentSubcomponentImpl(DeviceSettingsFragment fragment) {}

      @Override
      public void inject(DeviceSettingsFragment fragment) {}
    }

    private final class AuxSourceFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent
          create(AuxSourceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuxSourceFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AuxSourceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent {
      private AuxSourceFragmentSubcomponentImpl(AuxSourceFragment fragment) {}

      @Override
      public void inject(AuxSourceFragment fragment) {}
    }

    private final class CouplingListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent
          create(CouplingListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CouplingListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Last Setup leaf; inject is a no-op for CouplingListFragment.
     */
    private final class CouplingListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent {
      private CouplingListFragmentSubcomponentImpl(CouplingListFragment fragment) {}

      @Override
      public void inject(CouplingListFragment fragment) {}
    }
  }

  /**
   * Factory selected by SplashScreenActivity.class. A new one comes from the outer provider on
   * each dispatch, and each create() returns a new subcomponent.
   */
  private final class SplashScreenActivitySubcomponentFactory
      implements ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent create(
        SplashScreenActivity splashScreenActivity) {
      // Rejects a null splash activity with NullPointerException.
      Preconditions.checkNotNull(splashScreenActivity);
      return new SplashScreenActivitySubcomponentImpl(splashScreenActivity);
    }
  }

  /**
   * Subcomponent for one SplashScreenActivity. It carries the same twelve fragment providers as
   * the other activity scopes, so fragments dispatched through a splash activity's dispatcher
   * resolve here.
   */
  private final class SplashScreenActivitySubcomponentImpl
      implements ActivityModule_ContributeSplashScreenActivity.SplashScreenActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>
        deviceListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>
        scanForSpeakersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>
        stayUpdatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>
        shareDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>
        unsubscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>
        tacFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>
        saveDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>
        oTACompletedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>
        oTAProgressFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>
        deviceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>
        auxSourceFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>
        couplingListFragmentSubcomponentFactoryProvider;

    /**
     * Constructor work is limited to calling initialize, so every fragment provider field is
     * non-null once the instance exists.
     */
    private SplashScreenActivitySubcomponentImpl(SplashScreenActivity splashScreenActivity) {

      initialize(splashScreenActivity);
    }

    /**
     * Map for the splash dispatcher. Trace: a SaveDataFragment lookup finds
     * SaveDataFragment.class, calls saveDataFragmentSubcomponentFactoryProvider.get(), gets a new
     * SaveDataFragmentSubcomponentFactory, and create() then returns an empty leaf.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
          .put(
              SplashScreenActivity.class,
              (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(
              DeviceSettingsActivity.class,
              (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
          .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(DeviceListFragment.class, (Provider) deviceListFragmentSubcomponentFactoryProvider)
          .put(
              ScanForSpeakersFragment.class,
              (Provider) scanForSpeakersFragmentSubcomponentFactoryProvider)
          .put(
              StayUpdatedFragment.class, (Provider) stayUpdatedFragmentSubcomponentFactoryProvider)
          .put(ShareDataFragment.class, (Provider) shareDataFragmentSubcomponentFactoryProvider)
          .put(
              UnsubscribeFragment.class,
              (Provider) unsubscribeFragmentSubcomponentFactoryProvider)
          .put(TacFragment.class, (Provider) tacFragmentSubcomponentFactoryProvider)
          .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentFactoryProvider)
          .put(
              OTACompletedFragment.class,
              (Provider) oTACompletedFragmentSubcomponentFactoryProvider)
          .put(
              OTAProgressFragment.class, (Provider) oTAProgressFragmentSubcomponentFactoryProvider)
          .put(
              DeviceSettingsFragment.class,
              (Provider) deviceSettingsFragmentSubcomponentFactoryProvider)
          .put(AuxSourceFragment.class, (Provider) auxSourceFragmentSubcomponentFactoryProvider)
          .put(
              CouplingListFragment.class,
              (Provider) couplingListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Built anew each time injectSplashScreenActivity runs; the empty second map leaves class keys
     * as the only lookup.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Assigns the splash scope's twelve fragment providers; the order among them carries no
     * meaning.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashScreenActivity splashScreenActivity) {
      this.deviceListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
                    .Factory
                get() {
              return new DeviceListFragmentSubcomponentFactory();
            }
          };
      this.scanForSpeakersFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeScanForSpeakersFragment
                    .ScanForSpeakersFragmentSubcomponent.Factory
                get() {
              return new ScanForSpeakersFragmentSubcomponentFactory();
            }
          };
      this.stayUpdatedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeStayUpdatedFragment
                    .StayUpdatedFragmentSubcomponent.Factory
                get() {
              return new StayUpdatedFragmentSubcomponentFactory();
            }
          };
      this.shareDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeShareDataFragment
                    .ShareDataFragmentSubcomponent.Factory
                get() {
              return new ShareDataFragmentSubcomponentFactory();
            }
          };
      this.unsubscribeFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeUnsubscribeFragment
                    .UnsubscribeFragmentSubcomponent.Factory
                get() {
              return new UnsubscribeFragmentSubcomponentFactory();
            }
          };
      this.tacFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory get() {
              return new TacFragmentSubcomponentFactory();
            }
          };
      this.saveDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment
                    .SaveDataFragmentSubcomponent.Factory
                get() {
              return new SaveDataFragmentSubcomponentFactory();
            }
          };
      this.oTACompletedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTACompletedFragment
                    .OTACompletedFragmentSubcomponent.Factory
                get() {
              return new OTACompletedFragmentSubcomponentFactory();
            }
          };
      this.oTAProgressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTAProgressFragment
                    .OTAProgressFragmentSubcomponent.Factory
                get() {
              return new OTAProgressFragmentSubcomponentFactory();
            }
          };
      this.deviceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceSettingsFragment
                    .DeviceSettingsFragmentSubcomponent.Factory
                get() {
              return new DeviceSettingsFragmentSubcomponentFactory();
            }
          };
      this.auxSourceFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeAuxSourceFragment
                    .AuxSourceFragmentSubcomponent.Factory
                get() {
              return new AuxSourceFragmentSubcomponentFactory();
            }
          };
      this.couplingListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeCoupleFragment
                    .CouplingListFragmentSubcomponent.Factory
                get() {
              return new CouplingListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Called with the splash activity the factory was created for; it installs the dispatcher and
     * nothing else.
     */
    @Override
    public void inject(SplashScreenActivity splashScreenActivity) {
      injectSplashScreenActivity(splashScreenActivity);
    }

    /**
     * Writes the new dispatcher into the activity through SplashScreenActivity_MembersInjector and
     * returns the same object.
     */
    private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
      SplashScreenActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * DeviceListFragment factory scoped to the splash activity.
     */
    private final class DeviceListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
          create(DeviceListFragment deviceListFragment) {
        Preconditions.checkNotNull(deviceListFragment);
        return new DeviceListFragmentSubcomponentImpl(deviceListFragment);
      }
    }

    /**
     * Empty leaf; a DeviceListFragment passes through unchanged.
     */
    private final class DeviceListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private DeviceListFragmentSubcomponentImpl(DeviceListFragment deviceListFragment) {}

      @Override
      public void inject(DeviceListFragment deviceListFragment) {}
    }

    private final class ScanForSpeakersFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanForSpeakersFragment
              .ScanForSpeakersFragmentSubcomponent
          create(ScanForSpeakersFragment scanForSpeakersFragment) {
        Preconditions.checkNotNull(scanForSpeakersFragment);
        return new ScanForSpeakersFragmentSubcomponentImpl(scanForSpeakersFragment);
      }
    }

    private final class ScanForSpeakersFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent {
      private ScanForSpeakersFragmentSubcomponentImpl(
          ScanForSpeakersFragment scanForSpeakersFragment) {}

      @Override
      public void inject(ScanForSpeakersFragment scanForSpeakersFragment) {}
    }

    private final class StayUpdatedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent
          create(StayUpdatedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StayUpdatedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class StayUpdatedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent {
      private StayUpdatedFragmentSubcomponentImpl(StayUpdatedFragment fragment) {}

      @Override
      public void inject(StayUpdatedFragment fragment) {}
    }

    /**
     * ShareDataFragment factory in the splash scope.
     */
    private final class ShareDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent
          create(ShareDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent {
      private ShareDataFragmentSubcomponentImpl(ShareDataFragment fragment) {}

      @Override
      public void inject(ShareDataFragment fragment) {}
    }

    private final class UnsubscribeFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent
          create(UnsubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class UnsubscribeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent {
      private UnsubscribeFragmentSubcomponentImpl(UnsubscribeFragment fragment) {}

      @Override
      public void inject(UnsubscribeFragment fragment) {}
    }

    /**
     * TacFragment factory in the splash scope.
     */
    private final class TacFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent create(
          TacFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TacFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TacFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent {
      private TacFragmentSubcomponentImpl(TacFragment fragment) {}

      @Override
      public void inject(TacFragment fragment) {}
    }

    private final class SaveDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent create(
          SaveDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SaveDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SaveDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent {
      private SaveDataFragmentSubcomponentImpl(SaveDataFragment fragment) {}

      @Override
      public void inject(SaveDataFragment fragment) {}
    }

    private final class OTACompletedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent
          create(OTACompletedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTACompletedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTACompletedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent {
      private OTACompletedFragmentSubcomponentImpl(OTACompletedFragment fragment) {}

      @Override
      public void inject(OTACompletedFragment fragment) {}
    }

    /**
     * OTAProgressFragment factory in the splash scope; null input throws.
     */
    private final class OTAProgressFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent
          create(OTAProgressFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTAProgressFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTAProgressFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent {
      private OTAProgressFragmentSubcomponentImpl(OTAProgressFragment fragment) {}

      @Override
      public void inject(OTAProgressFragment fragment) {}
    }

    private final class DeviceSettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceSettingsFragment
              .DeviceSettingsFragmentSubcomponent
          create(DeviceSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DeviceSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DeviceSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent {
      private DeviceSettingsFragmentSubcomponentImpl(DeviceSettingsFragment fragment) {}

      @Override
      public void inject(DeviceSettingsFragment fragment) {}
    }

    private final class AuxSourceFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent
          create(AuxSourceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuxSourceFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AuxSourceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent {
      private AuxSourceFragmentSubcomponentImpl(AuxSourceFragment fragment) {}

      @Override
      public void inject(AuxSourceFragment fragment) {}
    }

    private final class CouplingListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent
          create(CouplingListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CouplingListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * CouplingListFragment leaf for the splash scope; inject does nothing.
     */
    private final class CouplingListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent {
      private CouplingListFragmentSubcomponentImpl(CouplingListFragment fragment) {}

      @Override
      public void inject(CouplingListFragment fragment) {}
    }
  }

  /**
   * Factory reached through WelcomeActivity.class. Trace: the application's dispatcher receives a
   * WelcomeActivity, looks up WelcomeActivity.class, calls
   * welcomeActivitySubcomponentFactoryProvider.get(), and calls create() on the result, which
   * lands here.
   */
  private final class WelcomeActivitySubcomponentFactory
      implements ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent create(
        WelcomeActivity welcomeActivity) {
      // A null activity throws NullPointerException here.
      Preconditions.checkNotNull(welcomeActivity);
      return new WelcomeActivitySubcomponentImpl(welcomeActivity);
    }
  }

  /**
   * Subcomponent for one WelcomeActivity, holding its own twelve fragment providers; a new
   * instance is made per activity.
   */
  private final class WelcomeActivitySubcomponentImpl
      implements ActivityModule_ContributeWelcomeActivity.WelcomeActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>
        deviceListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>
        scanForSpeakersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>
        stayUpdatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>
        shareDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>
        unsubscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>
        tacFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>
        saveDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>
        oTACompletedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>
        oTAProgressFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>
        deviceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>
        auxSourceFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>
        couplingListFragmentSubcomponentFactoryProvider;

    /**
     * Delegates to initialize so the fragment providers exist before inject is called.
     */
    private WelcomeActivitySubcomponentImpl(WelcomeActivity welcomeActivity) {

      initialize(welcomeActivity);
    }

    /**
     * Eighteen-entry map for the welcome dispatcher: six activity keys through the outer fields,
     * twelve fragment keys through this instance's fields.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
          .put(
              SplashScreenActivity.class,
              (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(
              DeviceSettingsActivity.class,
              (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
          .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(DeviceListFragment.class, (Provider) deviceListFragmentSubcomponentFactoryProvider)
          .put(
              ScanForSpeakersFragment.class,
              (Provider) scanForSpeakersFragmentSubcomponentFactoryProvider)
          .put(
              StayUpdatedFragment.class, (Provider) stayUpdatedFragmentSubcomponentFactoryProvider)
          .put(ShareDataFragment.class, (Provider) shareDataFragmentSubcomponentFactoryProvider)
          .put(
              UnsubscribeFragment.class,
              (Provider) unsubscribeFragmentSubcomponentFactoryProvider)
          .put(TacFragment.class, (Provider) tacFragmentSubcomponentFactoryProvider)
          .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentFactoryProvider)
          .put(
              OTACompletedFragment.class,
              (Provider) oTACompletedFragmentSubcomponentFactoryProvider)
          .put(
              OTAProgressFragment.class, (Provider) oTAProgressFragmentSubcomponentFactoryProvider)
          .put(
              DeviceSettingsFragment.class,
              (Provider) deviceSettingsFragmentSubcomponentFactoryProvider)
          .put(AuxSourceFragment.class, (Provider) auxSourceFragmentSubcomponentFactoryProvider)
          .put(
              CouplingListFragment.class,
              (Provider) couplingListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * New dispatcher on each call; injectWelcomeActivity is the only caller.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Fills the twelve fragment provider fields; no field depends on another.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WelcomeActivity welcomeActivity) {
      this.deviceListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
                    .Factory
                get() {
              return new DeviceListFragmentSubcomponentFactory();
            }
          };
      this.scanForSpeakersFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeScanForSpeakersFragment
                    .ScanForSpeakersFragmentSubcomponent.Factory
                get() {
              return new ScanForSpeakersFragmentSubcomponentFactory();
            }
          };
      this.stayUpdatedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeStayUpdatedFragment
                    .StayUpdatedFragmentSubcomponent.Factory
                get() {
              return new StayUpdatedFragmentSubcomponentFactory();
            }
          };
      this.shareDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeShareDataFragment
                    .ShareDataFragmentSubcomponent.Factory
                get() {
              return new ShareDataFragmentSubcomponentFactory();
            }
          };
      this.unsubscribeFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeUnsubscribeFragment
                    .UnsubscribeFragmentSubcomponent.Factory
                get() {
              return new UnsubscribeFragmentSubcomponentFactory();
            }
          };
      this.tacFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory get() {
              return new TacFragmentSubcomponentFactory();
            }
          };
      this.saveDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment
                    .SaveDataFragmentSubcomponent.Factory
                get() {
              return new SaveDataFragmentSubcomponentFactory();
            }
          };
      this.oTACompletedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTACompletedFragment
                    .OTACompletedFragmentSubcomponent.Factory
                get() {
              return new OTACompletedFragmentSubcomponentFactory();
            }
          };
      this.oTAProgressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTAProgressFragment
                    .OTAProgressFragmentSubcomponent.Factory
                get() {
              return new OTAProgressFragmentSubcomponentFactory();
            }
          };
      this.deviceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceSettingsFragment
                    .DeviceSettingsFragmentSubcomponent.Factory
                get() {
              return new DeviceSettingsFragmentSubcomponentFactory();
            }
          };
      this.auxSourceFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeAuxSourceFragment
                    .AuxSourceFragmentSubcomponent.Factory
                get() {
              return new AuxSourceFragmentSubcomponentFactory();
            }
          };
      this.couplingListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeCoupleFragment
                    .CouplingListFragmentSubcomponent.Factory
                get() {
              return new CouplingListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Called after create() for the same WelcomeActivity.
     */
    @Override
    public void inject(WelcomeActivity welcomeActivity) {
      injectWelcomeActivity(welcomeActivity);
    }

    /**
     * Installs the welcome dispatcher on the activity through WelcomeActivity_MembersInjector and
     * returns it.
     */
    private WelcomeActivity injectWelcomeActivity(WelcomeActivity instance) {
      WelcomeActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * DeviceListFragment factory within the welcome scope.
     */
    private final class DeviceListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
          create(DeviceListFragment deviceListFragment) {
        Preconditions.checkNotNull(deviceListFragment);
        return new DeviceListFragmentSubcomponentImpl(deviceListFragment);
      }
    }

    /**
     * Empty leaf for DeviceListFragment.
     */
    private final class DeviceListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private DeviceListFragmentSubcomponentImpl(DeviceListFragment deviceListFragment) {}

      @Override
      public void inject(DeviceListFragment deviceListFragment) {}
    }

    private final class ScanForSpeakersFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanForSpeakersFragment
              .ScanForSpeakersFragmentSubcomponent
          create(ScanForSpeakersFragment scanForSpeakersFragment) {
        Preconditions.checkNotNull(scanForSpeakersFragment);
        return new ScanForSpeakersFragmentSubcomponentImpl(scanForSpeakersFragment);
      }
    }

    private final class ScanForSpeakersFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent {
      private ScanForSpeakersFragmentSubcomponentImpl(
          ScanForSpeakersFragment scanForSpeakersFragment) {}

      @Override
      public void inject(ScanForSpeakersFragment scanForSpeakersFragment) {}
    }

    private final class StayUpdatedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent
          create(StayUpdatedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StayUpdatedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class StayUpdatedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent {
      private StayUpdatedFragmentSubcomponentImpl(StayUpdatedFragment fragment) {}

      @Override
      public void inject(StayUpdatedFragment fragment) {}
    }

    private final class ShareDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent
          create(ShareDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent {
      private ShareDataFragmentSubcomponentImpl(ShareDataFragment fragment) {}

      @Override
      public void inject(ShareDataFragment fragment) {}
    }

    /**
     * UnsubscribeFragment factory within the welcome scope.
     */
    private final class UnsubscribeFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent
          create(UnsubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class UnsubscribeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent {
      private UnsubscribeFragmentSubcomponentImpl(UnsubscribeFragment fragment) {}

      @Override
      public void inject(UnsubscribeFragment fragment) {}
    }

    private final class TacFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent create(
          TacFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TacFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TacFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent {
      private TacFragmentSubcomponentImpl(TacFragment fragment) {}

      @Override
      public void inject(TacFragment fragment) {}
    }

    private final class SaveDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent create(
          SaveDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SaveDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SaveDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent {
      private SaveDataFragmentSubcomponentImpl(SaveDataFragment fragment) {}

      @Override
      public void inject(SaveDataFragment fragment) {}
    }

    private final class OTACompletedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent
          create(OTACompletedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTACompletedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTACompletedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent {
      private OTACompletedFragmentSubcomponentImpl(OTACompletedFragment fragment) {}

      @Override
      public void inject(OTACompletedFragment fragment) {}
    }

    /**
     * OTAProgressFragment factory within the welcome scope.
     */
    private final class OTAProgressFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent
          create(OTAProgressFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTAProgressFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTAProgressFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent {
      private OTAProgressFragmentSubcomponentImpl(OTAProgressFragment fragment) {}

      @Override
      public void inject(OTAProgressFragment fragment) {}
    }

    private final class DeviceSettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceSettingsFragment
              .DeviceSettingsFragmentSubcomponent
          create(DeviceSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DeviceSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DeviceSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent {
      private DeviceSettingsFragmentSubcomponentImpl(DeviceSettingsFragment fragment) {}

      @Override
      public void inject(DeviceSettingsFragment fragment) {}
    }

    private final class AuxSourceFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent
          create(AuxSourceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuxSourceFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AuxSourceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent {
      private AuxSourceFragmentSubcomponentImpl(AuxSourceFragment fragment) {}

      @Override
      public void inject(AuxSourceFragment fragment) {}
    }

    private final class CouplingListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent
          create(CouplingListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CouplingListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * CouplingListFragment leaf; inject sets nothing.
     */
    private final class CouplingListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent {
      private CouplingListFragmentSubcomponentImpl(CouplingListFragment fragment) {}

      @Override
      public void inject(CouplingListFragment fragment) {}
    }
  }

  /**
   * Factory reached through DeviceSettingsActivity.class; it checks the activity and builds the
   * subcomponent below.
   */
  private final class DeviceSettingsActivitySubcomponentFactory
      implements ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent
          .Factory {
    @Override
    public ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent
        create(DeviceSettingsActivity deviceSettingsActivity) {
      // Rejects a null activity with NullPointerException.
      Preconditions.checkNotNull(deviceSettingsActivity);
      return new DeviceSettingsActivitySubcomponentImpl(deviceSettingsActivity);
    }
  }

  /**
   * Unlike the other five activity scopes, this one holds no fragment providers and builds no map,
   * so a DeviceSettingsActivity gets no dispatcher from this component.
   */
  private final class DeviceSettingsActivitySubcomponentImpl
      implements ActivityModule_ContributeDeviceSettingsActivity.DeviceSettingsActivitySubcomponent {
    private DeviceSettingsActivitySubcomponentImpl(
        DeviceSettingsActivity deviceSettingsActivity) {}

    /**
     * Empty body: dispatching a DeviceSettingsActivity ends here without setting any field.
     */
    @Override
    public void inject(DeviceSettingsActivity deviceSettingsActivity) {}
  }

  /**
   * Factory reached through MainMenuActivity.class; each create() yields a new main menu
   * subcomponent.
   */
  private final class MainMenuActivitySubcomponentFactory
      implements ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent.Factory {
    @Override
    public ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent create(
        MainMenuActivity mainMenuActivity) {
      // Null activity throws here, before the fragment providers are allocated.
      Preconditions.checkNotNull(mainMenuActivity);
      return new MainMenuActivitySubcomponentImpl(mainMenuActivity);
    }
  }

  /**
   * Subcomponent for one MainMenuActivity, with its own twelve fragment providers and nested
   * factory classes.
   */
  private final class MainMenuActivitySubcomponentImpl
      implements ActivityModule_ContributeMainMenuActivity.MainMenuActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>
        deviceListFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>
        scanForSpeakersFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>
        stayUpdatedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>
        shareDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>
        unsubscribeFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>
        tacFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>
        saveDataFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>
        oTACompletedFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>
        oTAProgressFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>
        deviceSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>
        auxSourceFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>
        couplingListFragmentSubcomponentFactoryProvider;

    /**
     * Runs initialize so the fragment providers are set before inject.
     */
    private MainMenuActivitySubcomponentImpl(MainMenuActivity mainMenuActivity) {

      initialize(mainMenuActivity);
    }

    /**
     * Map for the main menu dispatcher. Trace: an UnsubscribeFragment resolves through
     * UnsubscribeFragment.class to unsubscribeFragmentSubcomponentFactoryProvider; get() returns a
     * new UnsubscribeFragmentSubcomponentFactory, and create() returns an empty leaf.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder
          .<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(18)
          .put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider)
          .put(SetupActivity.class, (Provider) setupActivitySubcomponentFactoryProvider)
          .put(
              SplashScreenActivity.class,
              (Provider) splashScreenActivitySubcomponentFactoryProvider)
          .put(WelcomeActivity.class, (Provider) welcomeActivitySubcomponentFactoryProvider)
          .put(
              DeviceSettingsActivity.class,
              (Provider) deviceSettingsActivitySubcomponentFactoryProvider)
          .put(MainMenuActivity.class, (Provider) mainMenuActivitySubcomponentFactoryProvider)
          .put(DeviceListFragment.class, (Provider) deviceListFragmentSubcomponentFactoryProvider)
          .put(
              ScanForSpeakersFragment.class,
              (Provider) scanForSpeakersFragmentSubcomponentFactoryProvider)
          .put(
              StayUpdatedFragment.class, (Provider) stayUpdatedFragmentSubcomponentFactoryProvider)
          .put(ShareDataFragment.class, (Provider) shareDataFragmentSubcomponentFactoryProvider)
          .put(
              UnsubscribeFragment.class,
              (Provider) unsubscribeFragmentSubcomponentFactoryProvider)
          .put(TacFragment.class, (Provider) tacFragmentSubcomponentFactoryProvider)
          .put(SaveDataFragment.class, (Provider) saveDataFragmentSubcomponentFactoryProvider)
          .put(
              OTACompletedFragment.class,
              (Provider) oTACompletedFragmentSubcomponentFactoryProvider)
          .put(
              OTAProgressFragment.class, (Provider) oTAProgressFragmentSubcomponentFactoryProvider)
          .put(
              DeviceSettingsFragment.class,
              (Provider) deviceSettingsFragmentSubcomponentFactoryProvider)
          .put(AuxSourceFragment.class, (Provider) auxSourceFragmentSubcomponentFactoryProvider)
          .put(
              CouplingListFragment.class,
              (Provider) couplingListFragmentSubcomponentFactoryProvider)
          .build();
    }

    /**
     * Fresh DispatchingAndroidInjector per call, used only by injectMainMenuActivity.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(
          getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Twelve independent assignments for the main menu scope.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainMenuActivity mainMenuActivity) {
      this.deviceListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
                    .Factory
                get() {
              return new DeviceListFragmentSubcomponentFactory();
            }
          };
      this.scanForSpeakersFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeScanForSpeakersFragment
                    .ScanForSpeakersFragmentSubcomponent.Factory
                get() {
              return new ScanForSpeakersFragmentSubcomponentFactory();
            }
          };
      this.stayUpdatedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeStayUpdatedFragment
                    .StayUpdatedFragmentSubcomponent.Factory
                get() {
              return new StayUpdatedFragmentSubcomponentFactory();
            }
          };
      this.shareDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeShareDataFragment
                    .ShareDataFragmentSubcomponent.Factory
                get() {
              return new ShareDataFragmentSubcomponentFactory();
            }
          };
      this.unsubscribeFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeUnsubscribeFragment
                    .UnsubscribeFragmentSubcomponent.Factory
                get() {
              return new UnsubscribeFragmentSubcomponentFactory();
            }
          };
      this.tacFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory get() {
              return new TacFragmentSubcomponentFactory();
            }
          };
      this.saveDataFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeSaveDataFragment
                    .SaveDataFragmentSubcomponent.Factory
                get() {
              return new SaveDataFragmentSubcomponentFactory();
            }
          };
      this.oTACompletedFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTACompletedFragment
                    .OTACompletedFragmentSubcomponent.Factory
                get() {
              return new OTACompletedFragmentSubcomponentFactory();
            }
          };
      this.oTAProgressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeOTAProgressFragment
                    .OTAProgressFragmentSubcomponent.Factory
                get() {
              return new OTAProgressFragmentSubcomponentFactory();
            }
          };
      this.deviceSettingsFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeDeviceSettingsFragment.DeviceSettingsFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeDeviceSettingsFragment
                    .DeviceSettingsFragmentSubcomponent.Factory
                get() {
              return new DeviceSettingsFragmentSubcomponentFactory();
            }
          };
      this.auxSourceFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeAuxSourceFragment
                    .AuxSourceFragmentSubcomponent.Factory
                get() {
              return new AuxSourceFragmentSubcomponentFactory();
            }
          };
      this.couplingListFragmentSubcomponentFactoryProvider =
          new Provider<FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent.Factory>() {
            @Override
            public FragmentBuildersModule_ContributeCoupleFragment
                    .CouplingListFragmentSubcomponent.Factory
                get() {
              return new CouplingListFragmentSubcomponentFactory();
            }
          };
    }

    /**
     * Entry point for the main menu activity after dispatch created this subcomponent.
     */
    @Override
    public void inject(MainMenuActivity mainMenuActivity) {
      injectMainMenuActivity(mainMenuActivity);
    }

    /**
     * Installs the dispatcher through MainMenuActivity_MembersInjector and returns the activity.
     */
    private MainMenuActivity injectMainMenuActivity(MainMenuActivity instance) {
      MainMenuActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * DeviceListFragment factory within the main menu scope.
     */
    private final class DeviceListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
            .Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent
          create(DeviceListFragment deviceListFragment) {
        Preconditions.checkNotNull(deviceListFragment);
        return new DeviceListFragmentSubcomponentImpl(deviceListFragment);
      }
    }

    /**
     * Empty leaf for DeviceListFragment in this scope.
     */
    private final class DeviceListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceListFragment.DeviceListFragmentSubcomponent {
      private DeviceListFragmentSubcomponentImpl(DeviceListFragment deviceListFragment) {}

      @Override
      public void inject(DeviceListFragment deviceListFragment) {}
    }

    private final class ScanForSpeakersFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeScanForSpeakersFragment
              .ScanForSpeakersFragmentSubcomponent
          create(ScanForSpeakersFragment scanForSpeakersFragment) {
        Preconditions.checkNotNull(scanForSpeakersFragment);
        return new ScanForSpeakersFragmentSubcomponentImpl(scanForSpeakersFragment);
      }
    }

    private final class ScanForSpeakersFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeScanForSpeakersFragment
            .ScanForSpeakersFragmentSubcomponent {
      private ScanForSpeakersFragmentSubcomponentImpl(
          ScanForSpeakersFragment scanForSpeakersFragment) {}

      @Override
      public void inject(ScanForSpeakersFragment scanForSpeakersFragment) {}
    }

    private final class StayUpdatedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent
          create(StayUpdatedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new StayUpdatedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class StayUpdatedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeStayUpdatedFragment
            .StayUpdatedFragmentSubcomponent {
      private StayUpdatedFragmentSubcomponentImpl(StayUpdatedFragment fragment) {}

      @Override
      public void inject(StayUpdatedFragment fragment) {}
    }

    private final class ShareDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent
          create(ShareDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ShareDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class ShareDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeShareDataFragment
            .ShareDataFragmentSubcomponent {
      private ShareDataFragmentSubcomponentImpl(ShareDataFragment fragment) {}

      @Override
      public void inject(ShareDataFragment fragment) {}
    }

    /**
     * UnsubscribeFragment factory for the main menu scope; it throws on null.
     */
    private final class UnsubscribeFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent
          create(UnsubscribeFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new UnsubscribeFragmentSubcomponentImpl(fragment);
      }
    }

    private final class UnsubscribeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeUnsubscribeFragment
            .UnsubscribeFragmentSubcomponent {
      private UnsubscribeFragmentSubcomponentImpl(UnsubscribeFragment fragment) {}

      @Override
      public void inject(UnsubscribeFragment fragment) {}
    }

    private final class TacFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent create(
          TacFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new TacFragmentSubcomponentImpl(fragment);
      }
    }

    private final class TacFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent {
      private TacFragmentSubcomponentImpl(TacFragment fragment) {}

      @Override
      public void inject(TacFragment fragment) {}
    }

    private final class SaveDataFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent create(
          SaveDataFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SaveDataFragmentSubcomponentImpl(fragment);
      }
    }

    private final class SaveDataFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeSaveDataFragment
            .SaveDataFragmentSubcomponent {
      private SaveDataFragmentSubcomponentImpl(SaveDataFragment fragment) {}

      @Override
      public void inject(SaveDataFragment fragment) {}
    }

    /**
     * OTACompletedFragment factory for the main menu scope.
     */
    private final class OTACompletedFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent
          create(OTACompletedFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTACompletedFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTACompletedFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTACompletedFragment
            .OTACompletedFragmentSubcomponent {
      private OTACompletedFragmentSubcomponentImpl(OTACompletedFragment fragment) {}

      @Override
      public void inject(OTACompletedFragment fragment) {}
    }

    private final class OTAProgressFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent
          create(OTAProgressFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new OTAProgressFragmentSubcomponentImpl(fragment);
      }
    }

    private final class OTAProgressFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeOTAProgressFragment
            .OTAProgressFragmentSubcomponent {
      private OTAProgressFragmentSubcomponentImpl(OTAProgressFragment fragment) {}

      @Override
      public void inject(OTAProgressFragment fragment) {}
    }

    private final class DeviceSettingsFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDeviceSettingsFragment
              .DeviceSettingsFragmentSubcomponent
          create(DeviceSettingsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new DeviceSettingsFragmentSubcomponentImpl(fragment);
      }
    }

    private final class DeviceSettingsFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeDeviceSettingsFragment
            .DeviceSettingsFragmentSubcomponent {
      private DeviceSettingsFragmentSubcomponentImpl(DeviceSettingsFragment fragment) {}

      @Override
      public void inject(DeviceSettingsFragment fragment) {}
    }

    private final class AuxSourceFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAuxSourceFragment.AuxSourceFragmentSubcomponent
          create(AuxSourceFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new AuxSourceFragmentSubcomponentImpl(fragment);
      }
    }

    private final class AuxSourceFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeAuxSourceFragment
            .AuxSourceFragmentSubcomponent {
      private AuxSourceFragmentSubcomponentImpl(AuxSourceFragment fragment) {}

      @Override
      public void inject(AuxSourceFragment fragment) {}
    }

    private final class CouplingListFragmentSubcomponentFactory
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeCoupleFragment.CouplingListFragmentSubcomponent
          create(CouplingListFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CouplingListFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Final leaf: CouplingListFragment dispatched from a main menu activity is left unchanged.
     */
    private final class CouplingListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeCoupleFragment
            .CouplingListFragmentSubcomponent {
      private CouplingListFragmentSubcomponentImpl(CouplingListFragment fragment) {}

      @Override
      public void inject(CouplingListFragment fragment) {}
    }
  }

  /**
   * Collects the two inputs build() needs. Both setters reject null at once, and build() rejects
   * any input never set, so the component constructor never sees a missing argument.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Null until appModule() is called; build() checks it.
     */
    private AppModule appModule;

    /**
     * Null until application() is called; build() checks it.
     */
    private Application application;

    /**
     * Stores the application and returns this Builder for chaining; a second call overwrites the
     * first value.
     */
    @Override
    public Builder application(Application applicationParam) {
      // NullPointerException here if applicationParam is null, so the field is never set to null
      // explicitly.
      this.application = Preconditions.checkNotNull(applicationParam);
      return this;
    }

    /**
     * Stores the module and returns this Builder; a later call replaces the earlier module.
     */
    @Override
    public Builder appModule(AppModule appModuleParam) {
      // Same null rejection as for the application.
      this.appModule = Preconditions.checkNotNull(appModuleParam);
      return this;
    }

    /**
     * Verifies both inputs are present and constructs the component, which wires all providers
     * during construction.
     */
    @Override
    public AppComponent build() {
      // Throws IllegalStateException if application() was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Same check for AppModule; both checks run before any provider is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each build() call creates an independent component with its own caches, even when called
      // twice on one Builder.
      return new DaggerAppComponent(appModule, application);
    }
  }
}
