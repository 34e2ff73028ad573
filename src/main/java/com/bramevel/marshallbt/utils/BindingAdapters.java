/*
 * Static adapters that the data binding library calls when a layout sets the named attribute, each
 * turning one bound value into a change on a view. The text adapters append bold-italic spans,
 * build localized firmware-update status lines through ViewTranslationBridge, or resolve UiText
 * and string resource ids. The others set bitmaps, icons, tints, a brightness overlay, a toggle
 * mode and a gradient background sized after layout. The only shared value is the maxBrightness
 * constant.
 */
package com.bramevel.marshallbt.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.sydalio.android.ViewTranslationBridge;
import com.google.android.material.navigation.NavigationView;
import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.UiText;
import com.bramevel.marshallbt.ui.compose.UiTextExtensionKt;
import com.bramevel.uicomponents.anctoggle.ANCToggle;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class BindingAdapters {

    /**
     * Top of the brightness scale used by setBrightness: 100 gives a fully transparent overlay and
     * 0 gives the base colour at its own alpha.
     */
    public static final int maxBrightness = 100;

    @BindingAdapter("bindBitmap")
    public static void setImageBitmap(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @BindingAdapter("bindIcon")
    public static void setIcon(TextView textView, Drawable icon) {
        // Puts the icon on the start side at its intrinsic size; the null arguments leave the
        // other three sides without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    @BindingAdapter("concatArtistAlbumText")
    public static void concatArtistAlbumText(@NonNull TextView textView, String value) {
        // A null or empty value leaves the text as it is.
        if (TextUtils.isEmpty(value)) {
            return;
        }

        String nowPlayingText = textView.getText().toString();
        Typeface typeFaceHeavyItalic = ResourcesCompat.getFont(textView.getContext(), R.font.source_sans_pro_bold_italic);
        SpannableString spannableText = new SpannableString(nowPlayingText +
                (TextUtils.isEmpty(nowPlayingText) ? "" : " - ") + value);
        spannableText.setSpan(new CustomTypefaceSpan(typeFaceHeavyItalic), spannableText.length() - value.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableText);
    }

    @BindingAdapter("concatSpannableText")
    public static void concatSpannableText(@NonNull TextView target, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        Typeface typeFaceHeavyItalic = ResourcesCompat.getFont(target.getContext(), R.font.source_sans_pro_bold_italic);
        String currentText = target.getText().toString();

        if (!TextUtils.isEmpty(currentText)) {
            currentText = currentText.split(":")[0];
        }

        SpannableString spannableText = new SpannableString(currentText + ": " + value);
        spannableText.setSpan(new CustomTypefaceSpan(typeFaceHeavyItalic), spannableText.length() - value.length(), spannableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        target.setText(spannableText);
    }

    @NonNull
    private static String formatPercentSuffix(@Nullable Double percentValue) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');

        NumberFormat formatter = new DecimalFormat("##0.00", symbols);
        double percent = percentValue != null ? percentValue : 0d;

        return " (" + formatter.format(percent) + "%)";
    }

    @BindingAdapter({"otaStatusText", "percentValue", "needsSteps"})
    public static void setOtaStatusText(
            // first param must be the View that the bindings will apply to,
            // then pass all data that will be bound. Elements in array must match annotation above
            @NonNull TextView target,
            IOTAService.UpdateState otaState,
            Double percentValue,
            boolean needsSteps
    ) {
        switch (otaState) {
            case DOWNLOADING_FROM_SERVER:
                target.setText(ViewTranslationBridge.translateViewKey(target.getContext(),
                        (needsSteps
                                ? R.string.device_steps_download_firmware
                                : R.string.device_download_firmware))
                );
                break;
            case UNZIPPING:
                target.setText(ViewTranslationBridge.translateViewKey(target.getContext(),
                        R.string.device_firmware_unzip
                ));
                break;
            case UPLOADING_TO_DEVICE:
                target.setText(
                        needsSteps
                                ? ViewTranslationBridge.translateViewKey(target.getContext(),
                                R.string.device_steps_upload_left)
                                : (ViewTranslationBridge.translateViewKey(target.getContext(),
                                R.string.device_uploading_firmware) + formatPercentSuffix(percentValue))
                );
                break;
            case UPLOADING_TO_SECOND_EARBUD:
                target.setText(ViewTranslationBridge.translateViewKey(target.getContext(),
                        R.string.device_upload_second_earbud));
                break;
            case FLASHING_DEVICE:
                target.setText(
                        ViewTranslationBridge.translateViewKey(target.getContext(),
                                R.string.device_flashing_firmware)
                                + formatPercentSuffix(percentValue));
                break;
            case COMPLETED:
                target.setText(ViewTranslationBridge.translateViewKey(target.getContext(),
                        R.string.device_update_completed));
                break;
            case BATTERY_LOW:
                // The level in this message is read from IOTAService.INSTANCE, not from the bound
                // values.
                target.setText(ViewTranslationBridge.translateViewFormatted(target.getContext(),
                        R.string.device_update_battery_low, IOTAService.INSTANCE.getLevel()));
                break;
            case ABORTING:
                target.setText(ViewTranslationBridge.translateViewKey(target.getContext(),
                        R.string.device_update_aborting));
                break;
        }
    }

    @BindingAdapter("appMenu")
    public static void setAppMenu(NavigationView target, int oldValue) {
        ViewTranslationBridge.translateNavigationMenu(target, oldValue);
    }

    @BindingAdapter({"herobackground"})
    public static void setHeroBackground(ViewGroup targetView, Drawable drawable) {
        // Any other drawable throws at once, before a layout listener is registered.
        if (!(drawable instanceof LayerDrawable)) {
            throw new IllegalArgumentException("drawable is not instance of LayerDrawable");
        }
        // The radius depends on the view height, which is known only after layout. The listener
        // removes itself after the next global layout.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before applying the gradient makes it run once, so later
                // layouts of the view do not re-run it.
                targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyHeroGradient(drawable, targetView);
            }
        });
    }

    private static void applyHeroGradient(Drawable drawable, ViewGroup targetView) {
        // Layer 0 is cast to GradientDrawable, so a layer of any other type throws
        // ClassCastException. The radius is the view height in pixels; for example, a height of
        // 600 gives a radius of 600.
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.getDrawable(0);
        gradientDrawable.setGradientRadius(targetView.getHeight());
        targetView.setBackground(layerDrawable);
    }

    @BindingAdapter("brightness")
    public static void setBrightness(@NonNull ImageView brightnessOverlay, int brightness) {
        int selectedBackgroundColor = brightnessOverlay.getResources().getColor(R.color.colorBrightnessBase);
        // The base colour's alpha is scaled by 1 - brightness/100, and the float casts keep 40/100
        // from becoming 0. Example: base alpha 255 and brightness 40 give round(255 * 0.6) = 153,
        // while brightness 100 gives alpha 0.
        int argb = Color.argb(Math.round(Color.alpha(selectedBackgroundColor) * (1f - (float) brightness / (float) maxBrightness)), Color.red(selectedBackgroundColor), Color.green(selectedBackgroundColor), Color.blue(selectedBackgroundColor));

        brightnessOverlay.setColorFilter(argb);
    }

    @BindingAdapter("app:tint")
    public static void setTint(ImageView imageView, final @ColorInt int color) {
        // The colour is applied as a colour filter on the image, not as a view tint.
        imageView.setColorFilter(color);
    }

    @BindingAdapter("toggleType")
    public static void setToggleType(ANCToggle toggleView, ANCToggle.ToggleType toggleType) {
        // A null type is mapped to NONE, so the toggle always gets a mode.
        toggleView.setSupportedMode(toggleType == null ? ANCToggle.ToggleType.NONE : toggleType);
    }

    @BindingAdapter("android:text")
    public static void setTextFromModel(TextView textView, UiText uiText) {
        if (uiText == null) {
            textView.setText("");
        } else {
            textView.setText(UiTextExtensionKt.asString(uiText, textView.getContext()));
        }
    }

    @BindingAdapter("android:text")
    public static void setTextFromResId(TextView textView, @StringRes Integer resId) {
        // Null or 0 means no resource, so the text is cleared instead of being looked up.
        if (resId == null || resId == 0) {
            textView.setText("");
        } else {
            textView.setText(ViewTranslationBridge.translateViewKey(textView.getResources(), resId));
        }
    }
}
