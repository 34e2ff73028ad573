/*
 * Static helpers that push view-model values into Android views. They append a light-font value to
 * text, tint images by brightness, and show OTA and language-update status strings with an
 * optional percentage. They also route connection state by view id to a MainListViewType and size
 * a radial background after layout. Text is both looked up and set through ViewTranslationBridge,
 * and no state is kept between calls.
 */
package com.bramevel.marshallbt.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.sydalio.android.ViewTranslationBridge;
import com.google.android.material.navigation.NavigationView;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.homescreen.HomeScreenItemLinkResources;
import com.bramevel.marshallbt.ui.HomeItemLinkLayout;
import com.bramevel.marshallbt.viewmodels.homescreen.MainListConnectionState;
import com.bramevel.marshallbt.viewmodels.homescreen.MainListViewType;
import com.bramevel.uicomponents.anctoggle.ANCToggle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BindingAdapterUtils {
    /**
     * Full-brightness level, and the divisor that maps brightness levels onto a 0 to 1 scale.
     */
    public static final int MAX_BRIGHTNESS = 100;

    /**
     * Replaces whatever follows the first ':' in the current text with newString and keeps the
     * label before it. For current text "Album: Old" and newString "New", the result is "Album:
     * New", with "New" in Roboto Light. An empty newString leaves the view untouched.
     */
    public static void concatSpannableText(TextView textView, String newString) {
        if (!TextUtils.isEmpty(newString)) {
            Typeface robotoFont = ResourcesCompat.getFont(textView.getContext(), R.font.roboto_light);
            String currentString = textView.getText().toString();
            if (!TextUtils.isEmpty(currentString)) {
                // Only the part before the first colon survives, so repeated calls replace the
                // value instead of piling up; an empty current text yields ": New".
                currentString = currentString.split(":")[0];
            }
            SpannableString spannable = new SpannableString(currentString + ": " + newString);
            // The span covers the last newString.length() characters, which are exactly the
            // appended value because it ends the string.
            spannable.setSpan(new CustomTypefaceSpan
                            (robotoFont),
                    spannable.length() - newString.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewTranslationBridge.setTextValue(textView, spannable);
        }
    }

    /**
     * Appends newString after the existing text, adding " - " only when text is already present.
     * "" then "Artist" gives "Artist", and a later "Album" gives "Artist - Album". All earlier
     * text is kept, so each call extends the line.
     */
    public static void concatArtistAlbumText(TextView textView, String newString) {
        if (!TextUtils.isEmpty(newString)) {
            String currentString = textView.getText().toString();
            Typeface robotoFont = ResourcesCompat.getFont(textView.getContext(), R.font.roboto_light);
            SpannableString spannable = new SpannableString(currentString + (TextUtils.isEmpty(currentString) ? "" : " - ") + newString);
            spannable.setSpan(new CustomTypefaceSpan
                            (robotoFont),
                    spannable.length() - newString.length(),
                    spannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ViewTranslationBridge.setTextValue(textView, spannable);
        }
    }

    /**
     * Tints the image with half_transparent_grey, and the tint's alpha shrinks as brightness
     * rises. Level 0 uses the colour's own alpha, 50 uses half of it, and MAX_BRIGHTNESS gives
     * alpha 0, so the image shows untinted.
     */
    public static void setBrightnessFilter(ImageView imageView, int brightnessLevel) {
        int color = imageView.getResources().getColor(R.color.half_transparent_grey);
        float alpha = 1f - ((float) brightnessLevel / (float) MAX_BRIGHTNESS);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Only the alpha is scaled, and Math.round turns the product back into an integer channel;
        // red, green and blue stay those of the resource colour.
        imageView.setColorFilter(Color.argb(Math.round(Color.alpha(color) * alpha), red, green, blue));
    }

    /**
     * Chooses a translated string for each update stage. Headsets get step wording for downloading
     * and uploading, with no percentage while uploading. Other devices see upload progress as a
     * percentage, and flashing always shows one. Any other state leaves the current text in place.
     */
    public static void setOtaStatusText(TextView textView, IOTAService.UpdateState state, Double progress, boolean isHeadset) {
        switch (state) {
            case NOT_STARTED:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_not_started));
                break;
            case DOWNLOADING_FROM_SERVER:
                int stringId;
                if (isHeadset) {
                    stringId = R.string.ota_screen_downloading_firmware_step;
                } else {
                    stringId = R.string.ota_screen_downloading_firmware;
                }
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), stringId));
                break;
            case UNZIPPING:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_unzipping));
                break;
            case UPLOADING_TO_DEVICE:
                if (isHeadset) {
                    ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_uploading_to_device_step));
                } else {
                    // For progress 37.5, the translated text is followed by " (37.50%)".
                    ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_uploading_to_device) + getPercentString(progress));
                }
                break;
            case UPLOADING_TO_SECOND_EARBUD:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_uploading_to_second_earbud_step));
                break;
            case FLASHING_DEVICE:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_updating) + getPercentString(progress));
                break;
            case COMPLETED:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_completed));
                break;
            case BATTERY_LOW:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.about_this_speaker_screen_update_disable));
                break;
            default:
                break;
        }
    }

    /**
     * Every in-progress stage from NOT_STARTED through FLASHING_DEVICE shows the same
     * language-update string with a percentage. Only COMPLETED and BATTERY_LOW get their own
     * texts, and any other state leaves the text as it was.
     */
    public static void setLanguageOtaStatusText(TextView textView, IOTAService.UpdateState state, Double progress) {
        switch (state) {
            case NOT_STARTED:
            case DOWNLOADING_FROM_SERVER:
            case UNZIPPING:
            case UPLOADING_TO_DEVICE:
            case FLASHING_DEVICE:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.language_ota_screen_updating_language) + getPercentString(progress));
                break;
            case COMPLETED:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.ota_screen_state_completed));
                break;
            case BATTERY_LOW:
                ViewTranslationBridge.setTextValue(textView, ViewTranslationBridge.translateViewKey(textView.getContext(), R.string.about_this_speaker_screen_update_disable));
                break;
        }
    }

    public static void setLinkData(HomeItemLinkLayout linkLayout, HomeScreenItemLinkResources resources) {
        linkLayout.setLinkResources(resources);
    }

    /**
     * Formats with exactly two decimals and at least one integer digit, and uses '.' as the
     * separator in every locale. For example, 7.256 gives " (7.26%)", 100 gives " (100.00%)", and
     * null gives " (0.00%)". The pattern has no grouping, so the ',' symbol never appears.
     */
    private static String getPercentString(Double progress) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        DecimalFormat df = new DecimalFormat("##0.00", symbols);
        double value = (progress != null) ? progress : 0d;
        return " (" + df.format(value) + "%)";
    }

    public static void setAppMenu(NavigationView navigationView, int menuResId) {
        navigationView.inflateMenu(menuResId);
    }

    /**
     * States without a device are ignored; otherwise the view's id decides which MainListViewType
     * applies the state to that view.
     */
    public static void setConnectionState(View view, MainListConnectionState state) {
        if (state.getDevice() == null) {
            return;
        }
        MainListViewType viewType = getViewTypeFromView(view.getId());
        viewType.handleStateChanged(state, view, view.getContext());
    }

    /**
     * Volume_seek_bar and image_view_volume share VOLUME, and any id not listed becomes OTHER.
     */
    private static MainListViewType getViewTypeFromView(int viewId) {
        if (viewId == R.id.connect_button) {
            return MainListViewType.CONNECT_BUTTON;
        } else if (viewId == R.id.text_speaker_name) {
            return MainListViewType.SPEAKER_NAME;
        } else if (viewId == R.id.battery_level) {
            return MainListViewType.BATTERY_LEVEL;
        } else if (viewId == R.id.audio_visualisation_bars) {
            return MainListViewType.SOUND_BARS;
        } else if (viewId == R.id.volume_seek_bar || viewId == R.id.image_view_volume) {
            return MainListViewType.VOLUME;
        } else if (viewId == R.id.check_mark) {
            return MainListViewType.CHECK_MARK;
        } else if (viewId == R.id.device_item_container) {
            return MainListViewType.CONTAINER;
        } else if (viewId == R.id.battery_level_earbuds) {
            return MainListViewType.BATTERY_LEVEL_EARBUDS;
        } else if (viewId == R.id.speaker_image_view) {
            return MainListViewType.SPEAKER_IMAGE;
        } else if (viewId == R.id.play_information_text_view) {
            return MainListViewType.PLAY_INFORMATION;
        } else if (viewId == R.id.menu_icon) {
            return MainListViewType.MENU_ICON;
        } else {
            return MainListViewType.OTHER;
        }
    }

    public static void setToggleType(ANCToggle toggle, ANCToggle.ToggleType type) {
        toggle.setSupportedMode(type);
    }

    @SuppressWarnings("ConstantConditions")
    public static void setBackground(ViewGroup view, Drawable drawable) {
        // Anything but a LayerDrawable, including null, throws IllegalArgumentException before a
        // listener is registered.
        if (!(drawable instanceof LayerDrawable)) {
            throw new IllegalArgumentException("drawable is not instance of LayerDrawable");
        }
        // Runs after layout so the view height is known. The listener removes itself after the
        // next global layout.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                // The first layer must be a GradientDrawable, or this cast throws inside the
                // layout callback.
                GradientDrawable bg = (GradientDrawable) layerDrawable.getDrawable(0);
                // The radius equals the laid-out height in pixels, so a 240 px tall view gets a
                // 240 px radius.
                bg.setGradientRadius(view.getHeight());
                view.setBackground(layerDrawable);
            }
        });
    }
}
