/*
 * Shows one detailed Joplin quick-guide page, chosen by the layoutType argument, which is an
 * ordinal of QuickGuideFragmentLayoutType. onCreateView inflates the layout for that type, sets
 * the toolbar title and wires the scroll footer; onViewCreated then loads the page's image through
 * a view model. Without arguments the host activity is finished and no view is returned. onDestroy
 * sets the toolbar back to the quick-guide title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.more.QuickGuideFragmentLayoutType;
import com.bramevel.marshallbt.repository.image.ImageResourceProvider;
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView;
import com.bramevel.marshallbt.utils.extensions.ImageExtensionKt;

public class QuickGuideJoplinDetailedFragment extends InjectableQuickGuideJoplinFragment {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = null;
    // Despite its name, this holds the string resource used as the toolbar title.
    int layoutID = 0;
    Bundle bundle = getArguments();

    if (bundle != null) {
      // The argument holds an enum ordinal; an ordinal out of range throws.
      QuickGuideFragmentLayoutType layoutType =
          QuickGuideFragmentLayoutType.values()[
              QuickGuideJoplinDetailedFragmentArgs.fromBundle(bundle).getLayoutType()];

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

      // The listener looks up the scroll view and footer inside the inflated page, so it must run
      // after the switch.
      setScrollListener(view);
      setupToolbarWithTitleId(layoutID, 0, true);
    } else if (getActivity() != null && !getActivity().isFinishing()) {
      getActivity().finish();
    }

    return view;
  }

  /**
   * The page's image is the product's quick-guide image of the step the page stands for (the
   * layout type's position in the Joplin list, from 1), loaded through the view model.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    QuickGuideJoplinDetailedFragmentArgs args = QuickGuideJoplinDetailedFragmentArgs.fromBundle(requireArguments());
    ImageView image = view.findViewById(R.id.image);
    new ViewModelProvider(this).get(QuickGuideJoplinDetailedViewModel.class)
        .loadImage(ImageResourceProvider.QuickGuide.INSTANCE.quickGuideImage(
            args.getDeviceSubType(), args.getLayoutType() + 1))
        .observe(getViewLifecycleOwner(), source -> ImageExtensionKt.loadImage(image, source, false));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Puts the quick-guide title back on the toolbar when this page is destroyed.
    setupToolbarWithTitleId(R.string.main_menu_item_quick_guide_uc, 0, true);
  }

  private void setScrollListener(View view) {

    // A ScrollView with the overflowing content
    BottomReachedIndicatingScrollView scrollView =
        view.findViewById(R.id.quick_guide_scroll_view);

    View gradientFooterView = view.findViewById(R.id.gradient_footer_view);

    // The footer gradient shows while more content lies below and is hidden once the bottom is
    // reached.
    scrollView.setOnScrollListener(
        hasReachedBottom -> {
          if (hasReachedBottom) gradientFooterView.setVisibility(View.INVISIBLE);
          else gradientFooterView.setVisibility(View.VISIBLE);
        });
  }
}
