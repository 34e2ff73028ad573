/*
 * Runs as a ViewPump inflation interceptor for platform and AndroidX Toolbars. After inflation it
 * scans the attributes that reference resources. Title ids go to
 * ViewTranslationBridge.applyMenuTextResId and subtitle ids to applyStringResId. A style attribute
 * is resolved to find the title and subtitle it sets. Errors while reading the style are
 * swallowed, and the TypedArray is recycled in every case. Other views, or a missing AttributeSet,
 * pass through unchanged.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

/**
 * Translates title and subtitle of android.widget.Toolbar/androidx Toolbar,
 * also when they are set via style="xyz"
 */
public class ToolbarTextInflater implements Interceptor {
    @NonNull
    @Override
    public InflateResult intercept(Interceptor.Chain chain) {

        // The view is inflated before its attributes are examined.
        InflateResult result = chain.proceed(chain.request());
        final View view = result.view();
        final AttributeSet attrs = result.attrs();

        Context context = result.context();

        if (view == null) return result;


        // Both Toolbar classes are accepted because they share no common Toolbar type.
        if ((!isToolbar(view) && !isAndroidXToolbar(view)) || attrs == null)
            return result;

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            final String value = attrs.getAttributeValue(i);
            final String name = attrs.getAttributeName(i);

            // skip values that are not resource references
            if (value == null || !value.startsWith("@"))
                continue;
            switch (name) {
                // Names are matched with or without the "app:" or "android:" prefix.
                case "title": //android:title
                case "app:title":
                case "android:title":
                    ViewTranslationBridge.applyMenuTextResId(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "subtitle": //android:subtitle
                case "app:subtitle":
                case "android:subtitle":
                    ViewTranslationBridge.applyStringResId(view, attrs.getAttributeResourceValue(i, 0));
                    break;
                case "style":
                    // Index 0 of the TypedArray is title and index 1 is subtitle, following this
                    // order.
                    int[] textMemberIds = new int[]{android.R.attr.title,
                            android.R.attr.subtitle
                    };


                    // Yields 0 if the style value cannot be resolved to a resource.
                    int styleTheme = attrs.getAttributeResourceValue(i, 0);
                    TypedArray typedArray = context.obtainStyledAttributes(styleTheme, textMemberIds);
                    try {
                        int title = typedArray.getResourceId(0, -1);


                        // Only a positive id is applied; a style without a title returns the -1
                        // default.
                        if (title > 0) {
                            //android:title
                            ViewTranslationBridge.applyMenuTextResId(view, title);
                        }

                        int subtitle = typedArray.getResourceId(1, -1);

                        if (subtitle > 0) {
                            //android:subtitle
                            ViewTranslationBridge.applyStringResId(view, subtitle);
                        }
                    }catch(Exception e){}
                    finally{
                        // The finally block recycles the array even when reading fails.
                        typedArray.recycle();
                    }
                    break;
            }
        }
        return result;
    }

    public final boolean isAndroidXToolbar(View view) {
        // Matches the AndroidX Toolbar imported above.
        return view instanceof Toolbar;
    }

    public final boolean isToolbar(View view) {
        // Matches only the framework Toolbar, not the AndroidX one.
        return view instanceof android.widget.Toolbar;
    }
}
