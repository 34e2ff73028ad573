/*
 * Handles calls on a dynamic proxy so that a navigation destination change retitles the activity's
 * support action bar. invoke reacts only to a method named onDestinationChanged and passes its
 * arguments on. handleDestinationChanged reads the destination's getId reflectively, turns the id
 * into an entry name through the translator, looks that name up in LanguageManager.sharedStore and
 * localizes the stored value with sydalio.textLocalizer. Every call returns null, and failures are
 * logged instead of thrown.
 */
package com.sydalio.android;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DestinationChangedProxy implements InvocationHandler {

    public final SydalioCore sydalio;
    public final ResourceAccess translator;
    /**
     * Weak, so the handler does not keep the activity reachable; once the activity is collected,
     * handleDestinationChanged returns without doing anything.
     */
    public final WeakReference<androidx.appcompat.app.AppCompatActivity> activityRef;

    public DestinationChangedProxy(SydalioCore sydalio, ResourceAccess translator, androidx.appcompat.app.AppCompatActivity activity) {
        this.sydalio = sydalio;
        this.translator = translator;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        try {
            // Calls with no arguments return null at once, before the method name is checked.
            if (args == null) {
                return null;
            }
            if (method.getName().equals("onDestinationChanged")) {
                // The first three arguments are read by position and only the destination is used
                // further; too few arguments end in the catch below.
                Object controller = args[0];
                Object destination = args[1];
                Object bundle = args[2];
                handleDestinationChanged(controller, destination, bundle);
            }
        } catch (Exception e) {
            SydalioLogger.logError("Error 196h - Error while translating NavigationController. Please contact Sydalio support.");
        }

        return null;
    }

    public void handleDestinationChanged(Object navController, Object navDestination, Object arguments) {
        SydalioLogger.logDebug("ProxyOnDestinationChangedListener - onDestinationChanged");
        final androidx.appcompat.app.AppCompatActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        try {
            // Resolved on the destination's runtime class, so any object with a public no-argument
            // getId works. The cast unboxes its result, and a non-Integer result throws
            // ClassCastException, which reaches the catch in invoke.
            Method getId = navDestination.getClass().getMethod("getId");
            int navDestId = (int) getId.invoke(navDestination);
            String entryKey = translator.getEntryNameFromContext(activity, navDestId);
            String translationValue = LanguageManager.sharedStore.findNavigation(entryKey).getValue();
            String translatedTitle = sydalio.textLocalizer.getStringByKey(activity, translationValue, null);

            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            // Without a support action bar the title is still computed but not shown.
            if (actionBar != null) {
                actionBar.setTitle(translatedTitle);
            }
        } catch (NoSuchMethodException e) {
            SydalioLogger.logError("Error 196e - Error while translating NavigationController. Please contact Sydalio support.");
        } catch (InvocationTargetException e) {
            SydalioLogger.logError("Error 196f - Error while translating NavigationController. Please contact Sydalio support.");
        } catch (IllegalAccessException e) {
            SydalioLogger.logError("Error 196g - Error while translating NavigationController. Please contact Sydalio support.");
        }
    }

}
