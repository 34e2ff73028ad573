/*
 * Runs after each view is inflated through ViewPump and checks whether the view is a FrameLayout
 * whose class LanguageManager.hasSuperclassNamed matches against BottomNavigationView. For such a
 * view it reads the layout's menu attribute and translates the view's menu using that attribute's
 * resource id. The menu is fetched through a public getMenu method found by reflection, and the
 * inflation result is returned unchanged in every case.
 */
package com.sydalio.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

public class BottomNavigationMenuInterceptor implements Interceptor {

    @Override
    public InflateResult intercept(Chain chain) {

        // Inflation runs first so that the view and its attributes exist to inspect.
        InflateResult response = chain.proceed(chain.request());
        View view = response.view();
        AttributeSet attrs = response.attrs();
        Context context = response.context();
        if (view != null && hasBottomNavigation(view) && attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                String attributeValue = attrs.getAttributeValue(i);
                String attributeName = attrs.getAttributeName(i);
                switch (attributeName)
                {
                    case "menu":
                        try {
                            Method getMenu = view.getClass().getMethod("getMenu");
                            Menu bottomNavigationMenu = (Menu)getMenu.invoke(view);
                            // This is the resource id of the menu XML named by the attribute, or 0
                            // when the attribute is not a resource reference.
                            int resourceValue = attrs.getAttributeResourceValue(i, 0);
                            ViewTranslationBridge.translateMenu(resourceValue, bottomNavigationMenu);
                        } catch (Exception e) {
                            // Any failure, such as no public getMenu or a result that is not a
                            // Menu, is printed, and the loop goes on to the remaining attributes.
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }
        return response;
    }

    public final boolean hasBottomNavigation(View view)
    {
        if (view instanceof FrameLayout)
        {
            FrameLayout layout = (FrameLayout)view;
            Class<?> viewClass = layout.getClass();
            return LanguageManager.hasSuperclassNamed(viewClass, "BottomNavigationView");
        }
        return false;
    }
}
