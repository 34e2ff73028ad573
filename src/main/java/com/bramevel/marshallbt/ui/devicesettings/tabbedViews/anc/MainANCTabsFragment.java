/*
 * Hosts a tab pager with one page for each ANC mode the device supports, plus an Off page, and
 * keeps the selected page and the device's mode in step through ANCViewModel.Body. getTabsList
 * builds the pages and, in the same order, fills modesOrdination, the list that maps a pager
 * position to its AncMode. Mode changes from the view model move the pager to that mode's
 * position, and a page the user selects is sent back to the view model as its mode. The view model
 * also drives navigation: BACK pops the fragment or finishes, and HOME_SCREEN finishes the
 * activity.
 */
package com.bramevel.marshallbt.ui.devicesettings.tabbedViews.anc;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.AncMode;
import com.bramevel.marshallbt.ui.ViewFlowController;
import com.bramevel.marshallbt.ui.devicesettings.tabbedViews.BaseTabsFragment;
import com.bramevel.marshallbt.ui.devicesettings.tabbedViews.TabContainer;
import com.bramevel.marshallbt.viewmodels.devicesettings.ANCViewModel;
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.AncViewModelFactory;

import java.util.ArrayList;
import java.util.List;

public class MainANCTabsFragment extends BaseTabsFragment {

  private ANCViewModel.Body viewModel;
  private String deviceId;

  /**
   * Pager position i shows modesOrdination.get(i); indexOf returns -1 for a mode that is not in
   * the list.
   */
  private List<AncMode> modesOrdination = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle bundle = getArguments();
    if (bundle != null && getActivity() != null) {
      // The view model is scoped to the activity, so the factory is used only on first creation
      // and later requests within that activity return the same instance.
      viewModel =
          new ViewModelProvider(
                  getActivity(),
                  new AncViewModelFactory(
                      getActivity().getApplication(),
                      bundle.getString("extra_device_id", "")))
              .get(ANCViewModel.Body.class);
      // Kept so it can be passed on to each tab fragment in getTabsList; it is an empty string
      // when the argument is missing.
      deviceId = bundle.getString("extra_device_id", "");
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    int title;

    // Support for CANCELLING selects the ANC title; a device with only transparency gets the
    // transparency title. This relies on viewModel, which onCreate sets only when arguments and an
    // activity exist.
    if (viewModel.getSupportedAncModes().contains(AncMode.CANCELLING)) {
      title = R.string.device_settings_menu_item_anc_uc;
    } else {
      title = R.string.device_settings_menu_item_transparency_uc;
    }

    setupToolbar(title, 0, true);
    setupListeners();
    setupObservers();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Re-aligns the pager with the last known mode when the screen returns; the pager does not
    // move until a mode has been seen.
    AncMode ancMode = viewModel.getNotifyAncMode().getValue();
    if (ancMode != null) {
      binding.pager.setCurrentItem(modesOrdination.indexOf(ancMode));
    }
  }

  @Override
  public List<TabContainer> getTabsList() {
    Fragment fragment;
    List<TabContainer> tabContainersList = new ArrayList<>();

    List<AncMode> supportedAncModes = viewModel.getSupportedAncModes();

    // One bundle is shared by all tab fragments, so each one receives the same device id.
    Bundle bundle = new Bundle();
    bundle.putString("extra_device_id", deviceId);

    // Pages are added in the order CANCELLING, TRANSPARENCY, OFF, and modesOrdination gets the
    // same order. For example, a device that supports only TRANSPARENCY gets [TRANSPARENCY, OFF],
    // so position 0 is the monitor page.
    if (supportedAncModes.contains(AncMode.CANCELLING)) {
      fragment = new ANCTabOnFragment();
      fragment.setArguments(bundle);
      tabContainersList.add(
          new TabContainer(
              fragment,
              ViewTranslationBridge.translateViewKey(
                  getResources(), R.string.anc_settings_screen_on_uc)));
      modesOrdination.add(AncMode.CANCELLING);
    }

    if (supportedAncModes.contains(AncMode.TRANSPARENCY)) {
      fragment = new ANCTabMonitorFragment();
      fragment.setArguments(bundle);
      int tab_name = R.string.anc_settings_screen_monitoring_uc;

      // Without cancelling support, the monitor tab takes the transparency label instead.
      if (!supportedAncModes.contains(AncMode.CANCELLING)) {
        tab_name = R.string.transparency_tab_tra_uc;
      }

      tabContainersList.add(
          new TabContainer(
              fragment, ViewTranslationBridge.translateViewKey(getResources(), tab_name)));
      modesOrdination.add(AncMode.TRANSPARENCY);
    }

    // The Off page is always added, and always last.
    fragment = new ANCTabOffFragment();
    fragment.setArguments(bundle);
    tabContainersList.add(
        new TabContainer(
            fragment,
            ViewTranslationBridge.translateViewKey(getResources(), R.string.anc_settings_screen_off_uc)));
    modesOrdination.add(AncMode.OFF);

    return tabContainersList;
  }

  private void setupObservers() {

    viewModel
        .getNotifyAncMode()
        .observe(
            getViewLifecycleOwner(),
            ancMode -> {
              // Moving the pager here also fires onPageSelected when the page changes, which
              // reports the same mode back to the view model.
              binding.pager.setCurrentItem(modesOrdination.indexOf(ancMode));
              binding.tabsContainer.setState(
                  R.id.eq_tabs_connected,
                  0,
                  0);
            });

    viewModel
        .getOutputs()
        .getNotifyViewChanged()
        .observe(
            getViewLifecycleOwner(),
            viewType -> {
              // Events are ignored while the fragment has no activity or context.
              if (getActivity() != null && getContext() != null) {
                if (viewType == ViewFlowController.ViewType.BACK) {
                  performBackPressedOrFinish();
                } else if (viewType == ViewFlowController.ViewType.HOME_SCREEN
                    && getActivity() != null) {
                  getActivity().finish();
                }
              }
            });
  }

  private void setupListeners() {
    binding.pager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageSelected(int position) {
            // The position is used as an index into modesOrdination, which must already hold one
            // entry for each page.
            viewModel.onAncTabChanged(modesOrdination.get(position));
          }

          @Override
          public void onPageScrollStateChanged(int state) {}
        });
  }
}
