package com.bramevel.marshallbt.ui.mainmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.BaseFragment;
import com.bramevel.marshallbt.ui.setup.BottomReachedIndicatingScrollView;
import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuViewModel;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

public class QuickGuideFragment extends BaseFragment {
  @Inject DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = null;
    int layoutID = 0;
    Bundle bundle = getArguments();

    if (bundle != null) {
      // The argument holds an enum ordinal; a missing key reads as 0, giving the first constant,
      // and an ordinal out of range throws.
      MainMenuViewModel.QuickGuideFragmentLayoutType layoutType =
          MainMenuViewModel.QuickGuideFragmentLayoutType.values()[
              bundle.getInt("QUICK_GUIDE_LAYOUT_TYPE")];

      // layoutID holds a string resource used as the toolbar title, not a layout.
      switch (layoutType) {
        case BLUETOOTH_PAIRING:
          layoutID = R.string.main_menu_item_bluetooth_pairing_uc;
          view = inflater.inflate(R.layout.fragment_quick_guide_bluetooth_pairing, container, false);
          break;
        case PLAY_PAUSE_BUTTON:
          layoutID = R.string.main_menu_item_play_pause_button_uc;
          view = inflater.inflate(R.layout.fragment_quick_guide_play_pause_button, container, false);
          break;
        case COUPLE_SPEAKERS:
          layoutID = R.string.device_settings_menu_item_couple_uc;
          view = inflater.inflate(R.layout.fragment_quick_guide_couple_speakers, container, false);
          break;
      }

      setScrollListener(view);
      setupToolbar(layoutID, 0, true);
    } else if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().finish();
    }

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Sets the quick guide menu title back once this page is gone.
    setupToolbar(R.string.main_menu_item_quick_guide_uc, 0, true);
  }

  private void setScrollListener(View view) {

    // A ScrollView with the overflowing content
    BottomReachedIndicatingScrollView scrollView =
        view.findViewById(R.id.quick_guide_scroll_view);

    // The footer is visible while content remains below and hidden once the bottom is reached.
    View gradientFooterView = view.findViewById(R.id.gradient_footer_view);

    scrollView.setOnScrollListener(
        hasReachedBottom -> {
          if (hasReachedBottom) gradientFooterView.setVisibility(View.INVISIBLE);
          else gradientFooterView.setVisibility(View.VISIBLE);
        });
  }
}
