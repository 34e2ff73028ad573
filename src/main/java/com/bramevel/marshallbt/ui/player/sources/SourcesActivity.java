/*
 * Hosts a ViewPager of audio source pages for one speaker, with a row of source icons and a
 * toolbar above it. onCreate reads the device id, creates the activity-scoped
 * SourcesViewModel.Body that the source fragments also fetch, and inflates the layout. It then
 * sets up the pager, toolbar and observers in that order, because the observers use the pager
 * adapter. When source features arrive, the pages and icon tabs are built from them, and tab and
 * page positions drive each other in both directions.
 */
package com.bramevel.marshallbt.ui.player.sources;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ActivitySourcesBinding;
import com.bramevel.marshallbt.model.player.sources.SourceFeatures;
import com.bramevel.marshallbt.ui.BaseToolbarActivity;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.adapters.SourcesPagerAdapter;
import com.bramevel.marshallbt.ui.customviews.IToolbarConfigurator;
import com.bramevel.marshallbt.utils.SimplifiedOnPageChangeListener;
import com.bramevel.marshallbt.viewmodels.factories.player.sources.SourcesViewModelFactory;
import com.bramevel.marshallbt.viewmodels.player.sources.SourcesViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class SourcesActivity extends BaseToolbarActivity {

    private PublishSubject<Boolean> publishSubject = PublishSubject.create();
    private SourcesViewModel.Body viewModel;
    private ActivitySourcesBinding binding;
    private SourcesPagerAdapter sourcesPagerAdapter;
    private String deviceId;
    private boolean isScrollFromUser;
    private int previousScrollState;

    /**
     * The device id is stored under "extra_device_id", the key onCreate reads back, so onCreate
     * expects this extra to be present.
     */
    public static Intent create(Context context, String deviceId) {
        Intent intent = new Intent(context, SourcesActivity.class);
        intent.putExtra("extra_device_id", deviceId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getIntent().getExtras().getString("extra_device_id");
        SourcesViewModelFactory sourcesViewModelFactory = new SourcesViewModelFactory(getApplication(), deviceId);
        viewModel = new ViewModelProvider(this, sourcesViewModelFactory).get(SourcesViewModel.Body.class);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sources);
        binding.setViewModel(viewModel);

        setupViewPager();
        setupToolbar();
        initObservers();
    }

    @Override
    public void setToolbarName(String name) {
        ViewTranslationBridge.setTextValue(binding.sourcesToolbar.toolbarTitle, name);
    }

    @Override
    public Observable<Boolean> getBackPressedObservable() {
        return publishSubject;
    }

    private void initObservers() {
        viewModel.getSourceFeatures().observe(this, sourceFeatures -> {
            // Pages are set on every update. When AUX isn't configurable, the icon row is hidden
            // and the toolbar shows a fixed audio title instead of per-page names.
            sourcesPagerAdapter.setPages(sourceFeatures, viewModel.isAuxConfigurable());
            if (!viewModel.isAuxConfigurable()) {
                binding.sourcesHorizontalScrollView.setVisibility(View.GONE);
                setToolbarName(ViewTranslationBridge.translateViewKey(this, R.string.player_audio_uc));
            } else {
                binding.sourcesHorizontalScrollView.setTabs(getIconsByFeature(sourceFeatures));
                // setTabs selects tab 0, which also moves the pager to page 0, so the title starts
                // from that page.
                setToolbarName(sourcesPagerAdapter.getPageTitle(0).toString());
            }
        });

        viewModel.outputs.isViewChanged().observe(this, viewType -> {
            if (viewType == ViewFlowController.ViewType.BACK) {
                // If the back handling throws IllegalStateException, the activity is finished
                // directly instead.
                try {
                    onBackPressed();
                } catch (IllegalStateException ex) {
                    finish();
                }
            }
        });
    }

    private void setupToolbar() {
        binding.sourcesToolbar.toolbarImage.setOnClickListener(v -> {
            // A PublishSubject emits only to current subscribers, so clicks made before anything
            // subscribes through getBackPressedObservable are dropped.
            publishSubject.onNext(true);
        });
    }

    private void setupViewPager() {
        sourcesPagerAdapter = new SourcesPagerAdapter(getSupportFragmentManager(), this, deviceId);

        binding.viewPager.setAdapter(sourcesPagerAdapter);
        binding.viewPager.addOnPageChangeListener(new SimplifiedOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setToolbarName(sourcesPagerAdapter.getPageTitle(position).toString());
                // Only swipes move the icon row here. A selection made from the icon row already
                // went through scrollToChild, which set this pager item, so calling it again is
                // skipped.
                if (isScrollFromUser)
                    binding.sourcesHorizontalScrollView.scrollToChild(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user swipe appears as DRAGGING followed by SETTLING once the finger is
                // released. A smooth setCurrentItem from code goes straight from IDLE to SETTLING,
                // so it leaves the flag false.
                isScrollFromUser = (previousScrollState == ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_SETTLING);
                previousScrollState = state;
            }
        });

        // The icon row moves the pager through this reference, so it must be set before setTabs
        // runs in the features observer.
        binding.sourcesHorizontalScrollView.setViewPager(binding.viewPager);
    }

    /**
     * Icons are added in Bluetooth, RCA, AUX order and unsupported sources are skipped. For
     * example, Bluetooth plus AUX gives two tabs, with AUX at index 1. Tab index i selects pager
     * page i, so the pages must follow the same order.
     */
    private List<Integer> getIconsByFeature(SourceFeatures sourceFeatures) {
        List<Integer> imagesId = new ArrayList<>();
        if (sourceFeatures.isBluetoothSupported()) {
            imagesId.add(R.drawable.bluetooth_small);
        }
        if (sourceFeatures.isRcaSupported()) {
            imagesId.add(R.drawable.rca_small);
        }
        if (sourceFeatures.isAuxSupported()) {
            imagesId.add(R.drawable.aux_small);
        }

        return imagesId;
    }

    @Override
    public void setToolbarImageVisibility(int visibility) {
        binding.sourcesToolbar.toolbarImage.setVisibility(visibility);
    }

    @Override
    public void changeToolbarColor(IToolbarConfigurator.ToolbarItemsColor toolbarItemsColor) {
        super.changeToolbarColor(toolbarItemsColor);
        // After the base call, these lines copy the inherited drawable and color fields onto this
        // layout's own toolbar views.
        binding.sourcesToolbar.toolbarImage.setImageDrawable(toolbarDrawable);
        binding.sourcesToolbar.toolbar.setBackgroundColor(toolbarBackgroundColorId);
        binding.sourcesToolbar.toolbarTitle.setTextColor(toolbarTextColor);
    }

    @Override
    public void setToolbarVisibility(Boolean hideToolBar) {
        // Without a support action bar, the request is ignored.
        if (getSupportActionBar() == null) {
            return;
        }
        if (hideToolBar) {
            getSupportActionBar().hide();
        } else {
            getSupportActionBar().show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the slide animation to the transition that the back press started.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the context so Sydalio can supply the activity's strings.
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base));
    }
}
