/*
 * Runs as a ViewPump inflation interceptor. It lets inflation finish, then records translation
 * resource ids for text-bearing views. It handles a TextView, or a view with a superclass named
 * "TextInputLayout". For these it scans the XML attributes whose values are resource references.
 * Text, hint and style attributes pass their resolved string ids to ViewTranslationBridge. The
 * inflated result is always returned unchanged.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class SydalioViewInflater implements Interceptor {
    @Override
    public InflateResult intercept(Interceptor.Chain chain) {
        // Inflation must run first so that the view and its attributes exist.
        InflateResult result = chain.proceed(chain.request());
        final View view = result.view();
        final AttributeSet attrs = result.attrs();
        Context context = result.context();
        boolean isTextInputLayout = false;
        // only TextViews and TextInputLayouts are handled
        if (!(view instanceof TextView)) {
            // A null view leaves isTextInputLayout false, so the next line returns the result
            // untouched.
            if (view != null) isTextInputLayout = LanguageManager.hasSuperclassNamed(view.getClass(), "TextInputLayout");
            if (!isTextInputLayout) return result;
        }

        if (attrs == null) return result;

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            // Only references such as "@string/title" are handled; literal text and null values
            // are skipped.
            String value = attrs.getAttributeValue(i);
            // cancel if it is not a resource id
            if (value == null || !value.startsWith("@")) continue;

            final String name = attrs.getAttributeName(i);
            switch (name) {
                case "text":
                case "android:text":
                    // the text is only applied to TextViews, a TextInputLayout only gets its hint translated
                    if(!isTextInputLayout)
                        ViewTranslationBridge.setTextResId(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "hint":
                case "android:hint":
                    // Hints are recorded for both TextViews and TextInputLayouts.
                    ViewTranslationBridge.setHintResId(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "style":
                    // styles are only read for TextViews
                    if(isTextInputLayout) break;

                    // The order of this array sets the TypedArray indexes: 0 is text and 1 is
                    // hint.
                    int[] textMemberIds = new int[] { android.R.attr.text, android.R.attr.hint};
                    int styleTheme = attrs.getAttributeResourceValue(i, 0);
                    TypedArray typedArray = context.obtainStyledAttributes(styleTheme, textMemberIds);

                    // The -1 default and the > 0 checks below skip a style that sets no text or no
                    // hint.
                    int textId = typedArray.getResourceId(0, -1);
                    int hintId = typedArray.getResourceId(1, -1);
                    if (textId > 0) {
                        ViewTranslationBridge.setTextResId(view, textId);
                    }
                    if (hintId > 0) {
                        ViewTranslationBridge.setHintResId(view, hintId);
                    }
                    // Recycling hands the TypedArray back once both ids are read.
                    typedArray.recycle();
                    break;
            }

        }
        return result;
    }
}
