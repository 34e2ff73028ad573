/*
 * Hosts the device-settings screens for one device in a single fragment container with its own
 * toolbar. Callers build the launch intent with create, which carries the device id, an optional
 * start screen stored as an enum ordinal, and an OTA-retry flag. onCreate copies those values into
 * an argument bundle and opens the chosen fragment. Scanning is switched off through the scanning
 * view model in onCreate and back on in onDestroy. The hosted fragments set the toolbar title,
 * colours and visibility, and taps on the toolbar image are published to subscribers as back
 * events.
 */
package com.bramevel.marshallbt.ui.devicesettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ActivityDeviceSettingsBinding;
import com.bramevel.marshallbt.model.ota.pojo.FirmwareFileMetaData;
import com.bramevel.marshallbt.ui.BaseToolbarActivity;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;
import com.bramevel.marshallbt.ui.devicesettings.tabbedViews.eq.MainEQTabsFragment;
import com.bramevel.marshallbt.viewmodels.devicesettings.ScanningViewModel;
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.ScanningViewModelFactory;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class DeviceSettingsActivity extends BaseToolbarActivity {

    /**
     * Intent extra holding the ordinal of the ViewFlowController.ViewType to show first;
     * getFragmentFromExtras maps it back to a fragment.
     */
    public static final String EXTRA_FRAGMENT_TO_SHOW = "device_settings_fragment_to_show";
    public static final String EXTRA_DEVICE_COUPLING_MODE = "device_settings_coupling_mode";
    public static final String EXTRA_DEVICE_COUPLING_SLAVE_ID = "device_settings_coupling_slave_device_id";
    public static final String EXTRA_DEVICE_SLAVE_NAME = "device_settings_coupling_slave_name";
    public static final String EXTRA_DEVICE_MASTER_NAME = "device_settings_coupling_master_name";

    private ActivityDeviceSettingsBinding binding;
    private ScanningViewModel.Body viewModel;

    /**
     * Emits true for each tap on the toolbar image. As a PublishSubject, it delivers only to
     * observers subscribed at the moment of the tap, so earlier taps are not replayed.
     */
    private PublishSubject<Boolean> publishSubject = PublishSubject.create();


    public static Intent create(Context context, String deviceId) {
        return create(context, deviceId, null, false);
    }

    public static Intent create(Context context, String deviceId, ViewFlowController.ViewType viewType) {
        return create(context, deviceId, viewType, false);
    }

    public static Intent create(Context context, String deviceId, ViewFlowController.ViewType viewType, boolean showForOtaRetry) {
        Intent intent = new Intent(context, DeviceSettingsActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        if (viewType != null) {
            // The enum travels as its ordinal and is read back with values()[ordinal], so both
            // sides depend on the same constant order. When viewType is null, nothing is stored.
            intent.putExtra(EXTRA_FRAGMENT_TO_SHOW, viewType.ordinal());
        }
        intent.putExtra("about_activity_should_retry_ota", showForOtaRetry);
        return intent;
    }

    @Override
    public void setToolbarName(String deviceName) {
        ViewTranslationBridge.setTextValue(binding.deviceSettingsToolbar.toolbarTitle, deviceName);
    }

    @Override
    public Observable<Boolean> getBackPressedObservable() {
        return publishSubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_settings);
        viewModel = new ViewModelProvider(this,
                new ScanningViewModelFactory(getApplication())
        ).get(ScanningViewModel.Body.class);
        // Paired with the call in onDestroy, so scanning stays disabled for as long as this
        // activity exists.
        viewModel.setScanningAllowed(false);
        Bundle extras = getIntent().getExtras();
        Bundle fragmentArgs = new Bundle();
        // Only these three extras are forwarded to the first fragment. With no extras, the bundle
        // stays empty and the fragments fall back to their own defaults.
        if (extras != null) {
            String deviceId = extras.getString("extra_device_id");
            boolean forOtaRetry = extras.getBoolean("about_activity_should_retry_ota");
            FirmwareFileMetaData metaData = extras.getParcelable("extra_firmware_meta_data");
            fragmentArgs.putString("extra_device_id", deviceId);
            fragmentArgs.putBoolean("about_activity_should_retry_ota", forOtaRetry);
            fragmentArgs.putParcelable("extra_firmware_meta_data", metaData);
        }
        // On re-creation the fragment manager restores the existing fragments, so adding the first
        // one again here would stack a duplicate.
        if (savedInstanceState == null) {
            startFragment(R.id.device_settings_fragment_container, getFragmentFromExtras(), fragmentArgs, true);
        }
        setupToolbar();
    }

    @Override
    public void onBackPressed() {
        // When the inherited isBackButtonEnabled flag is false, the system back press is ignored.
        if (isBackButtonEnabled) {
            super.onBackPressed();
        }
    }

    private Fragment getFragmentFromExtras() {
        final Bundle extras = getIntent().getExtras();
        // With no fragment extra, getInt returns 0 and the first ViewType constant is used. Any
        // type without a case below opens DeviceSettingsFragment.
        ViewFlowController.ViewType viewType = ViewFlowController.ViewType.values()[extras.getInt(EXTRA_FRAGMENT_TO_SHOW)];
        Fragment fragment;
        switch (viewType) {
            case ABOUT_DEVICE:
                fragment = new AboutDeviceFragment();
                break;
            case FORGET_DEVICE:
                fragment = new ForgetDeviceFragment();
                break;
            case EQ_EXTENDED:
                fragment = new MainEQTabsFragment();
                break;
            case NOISE_CONTROL:
                fragment = new NoiseControlFragment();
                break;
            default:
                fragment = new DeviceSettingsFragment();
                break;
        }
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.setScanningAllowed(true);
    }

    private void setupToolbar() {
        setViewInset(binding.deviceSettingsToolbar.toolbar);
        setSupportActionBar(binding.deviceSettingsToolbar.toolbar);
        // The title is shown in toolbarTitle through setToolbarName, so the built-in action-bar
        // title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.deviceSettingsToolbar.toolbarImage.setOnClickListener(v -> publishSubject.onNext(true));
    }

    @Override
    public void setToolbarImageVisibility(int visibility) {
        binding.deviceSettingsToolbar.toolbarImage.setVisibility(visibility);
    }

    @Override
    public void changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor colorId) {
        // The superclass handles the colour choice first; the inherited drawable and colour fields
        // are then applied to this activity's own toolbar views.
        super.changeToolbarColor(colorId);
        binding.deviceSettingsToolbar.toolbarImage.setImageDrawable(toolbarDrawable);
        binding.deviceSettingsToolbar.toolbar.setBackgroundColor(toolbarBackgroundColorId);
        binding.deviceSettingsToolbar.toolbarTitle.setTextColor(toolbarTextColor);
    }

    @Override
    public void setToolbarVisibility(Boolean visible) {
        binding.deviceSettingsToolbar.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Sydalio so its text lookups apply to this activity's
        // resources.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(newBase));
    }
}
