/*
 * Looks up strings, string arrays, plurals, entry names and package names in Android resources.
 * Once a context and resources are registered, they are used in preference to any owner passed in.
 * Otherwise they are derived from the owner, which may be a Resources, Context or Fragment, and
 * that context is registered as a side effect. When nothing can be derived, string and array
 * lookups call getString or getStringArray on the owner by reflection. The ByName methods look up
 * the id by name when the given id is not positive, and turn any exception into null.
 */
package com.sydalio.android;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;

public class ResourceHelper implements ResourceAccess {

    /**
     * Told about the context when one is first registered through the non-overwriting path of
     * setContextAndResources; may be null.
     */
    public final ContextCallback listener;
    /**
     * Used to check whether the SDK level is high enough before a platform Fragment is asked for
     * its context.
     */
    public final SdkVersion sdkVersionProvider;

    /**
     * Registered context.
     */
    @Nullable
    public Context context = null;

    /**
     * Resources used for resource id resolution.
     */
    @Nullable
    public Resources resources = null;

    /**
     * Flag to signal that reflection has been used to
     * resolve resource or context.
     */
    public boolean usedReflection = false;

    public ResourceHelper(
            ContextCallback listener) {
        this.listener = listener;
        this.sdkVersionProvider = new AndroidSdkVersion();
    }

    public ResourceHelper(
            ContextCallback listener,
            SdkVersion sdkVersionProvider) {
        this.listener = listener;
        this.sdkVersionProvider = sdkVersionProvider;
    }

    @Override
    public boolean usedReflection() {
        return this.usedReflection;
    }

    @Override
    public boolean hasContext() {
        return this.context != null;
    }

    @Override
    public boolean hasResources() {
        return this.resources != null;
    }

    @Nullable
    @Override
    public Context getContext() {
        return this.context;
    }

    @Nullable
    public String getDefaultPackageName() {
        return getPackageName(null);
    }

    /**
     * Returns -1 when no resources are registered, since this method never uses an owner.
     */
    public int getResourceId(String name, String defType, String pkg) {
        if (resources == null) {
            return -1;
        }
        int resourceId = resources.getIdentifier(name, defType, pkg);
        if (resourceId == -1) {
            return resourceId;
        }
        try {
            // If the name itself is a number equal to the id returned, the result is treated as
            // not found; for example, name "42" resolving to 42 gives -1. A non-numeric name
            // throws here and is ignored.
            if (Integer.parseInt(name) == resourceId) {
                // if we read a numeric value from our key and the resource id - bail out
                return -1;
            }
        } catch (NumberFormatException e) {
            // noop
        }

        return resourceId;
    }

    /**
     * A registered context always wins and ctx is ignored; without one, ctx is registered first,
     * so its application context becomes the stored one.
     */
    @Nullable
    public String getPackageName(@Nullable Context ctx) {
        if (context == null) {
            if (ctx == null) {
                return null;
            }
            setContext(ctx);
        } else {
            ctx = context;
        }
        return ctx.getPackageName();
    }

    public String getEntryNameFromResources(@Nullable Resources res, int id) {
        return getResourceEntryName(res, id);
    }

    public String getEntryName(int id) {
        return getResourceEntryName(null, id);
    }

    /**
     * setContext fills the stored resources when they are unset, so resolveResources then returns
     * the stored resources rather than res.
     */
    @Nullable
    public String getEntryNameFromContext(@Nullable Context ctx, int id) {
        Resources res = null;
        if (ctx != null) {
            setContext(ctx);
            res = ctx.getResources();
        }
        return getEntryNameFromResources(res, id);
    }

    /**
     * resolveContext may register a context from the owner, and getPackageName then reads the
     * stored one.
     */
    @Nullable
    public String getPackageNameOf(@Nullable Object resourceOwner) {
        return getPackageName(resolveContext(resourceOwner));
    }

    @Nullable
    public String getString(@Nullable Object resourceOwner, int id) {
        Resources res = resolveResources(resourceOwner);
        if (res == null) {
            // With no resources available, the owner is asked by reflection; an empty formatArgs
            // array is passed here, so the one-argument getString is used.
            return getStringByReflection(resourceOwner, id);
        }
        return res.getString(id);
    }

    @Nullable
    public String getFormattedString(
            @Nullable Object resourceOwner,
            int id,
            Object... formatArgs) {
        Resources res = resolveResources(resourceOwner);
        if (res == null) {
            return getStringByReflection(resourceOwner, id,  formatArgs);
        }
        // An empty or null formatArgs uses the plain getString, so no formatting is applied.
        if (formatArgs != null && formatArgs.length > 0) {
            return res.getString(id, formatArgs);
        }
        return res.getString(id);
    }

    @Nullable
    public String getStringByName(
            @Nullable Object resourceOwner,
            String resourceKeyValue,
            int resourceId,
            Object... formatArgs) {
        try {
            // We search for resource id via resource key value
            if (resourceId <= 0) {
                // A null package name from an owner with no context is passed to getIdentifier as
                // is.
                resourceId = getResourceId(resourceKeyValue, "string", getPackageNameOf(resourceOwner));
            }
            // Finally we can read the resource tree for the given value
            if (resourceId > 0) {
                return getFormattedString(resourceOwner, resourceId, formatArgs);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public String[] getStringArrayByName(
            @Nullable Object resourceOwner,
            String resourceKeyValue,
            int resourceId) {
        try {
            // We search for resource id via resource key value
            if (resourceId <= 0) {
                resourceId = getResourceId(resourceKeyValue, "array", getPackageNameOf(resourceOwner));
            }
            // Finally we can read the resource tree for the given value
            if (resourceId > 0) {
                return getStringArray(resourceOwner, resourceId);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    @Nullable
    public String getQuantityString(
            Object resourceOwner,
            int id,
            int quantity,
            Object... formatArgs) {
        Resources res = resolveResources(resourceOwner);
        if (res == null) {
            // No reflection fallback here, unlike getString and getStringArray.
            return null;
        }
        // Picks the formatting overload only when arguments were given, as getFormattedString
        // does.
        String result = formatArgs != null && formatArgs.length > 0
                ? res.getQuantityString(id, quantity, formatArgs)
                : res.getQuantityString(id, quantity);

        return result;
    }

    @Nullable
    public String getQuantityStringByName(Object resourceOwner, String resourceKeyValue, int resourceId, int quantity, Object... formatArgs) {
        try {
            // We search for resource id via resource key value
            if(resourceId <= 0) {
                resourceId = getResourceId(resourceKeyValue, "plurals", getPackageNameOf(resourceOwner));
            }
            // Finally we can read the resource tree for the given value
            if(resourceId > 0) {
                return getQuantityString(resourceOwner, resourceId, quantity, formatArgs);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * With resOwner true, both the context and its resources are replaced unconditionally and the
     * listener is not told. With false, only fields that are still null are filled, so the first
     * registration sticks.
     */
    public void setContextAndResources(@Nullable Context context, boolean resOwner) {
        if (context == null) {
            SydalioLogger.logDebug("The given context was null.");
            return;
        }
        if (resOwner) {
            this.context = context;
            this.resources = this.context.getResources();
            return;
        }

        if (this.context == null) {
            // The application context is stored instead of the given context, unless that context
            // already is an Application.
            this.context = (context instanceof Application) ? context : context.getApplicationContext();
            SydalioLogger.logDebug("Context set.");

            if (listener != null) {
                listener.attachContext(this.context);
            }
        }
        // Resources come from the stored context, which may be the application context rather than
        // the context passed in.
        if (this.resources == null) {
            this.resources = this.context.getResources();
            SydalioLogger.logDebug("Resources set.");
        }
    }

    @Override
    public void setContext(@Nullable Context context) {
        setContextAndResources(context, false);
    }


    @Nullable
    public String[] getStringArray(@Nullable Object resourceOwner, int id) {
        Resources res = resolveResources(resourceOwner);
        if (res != null) {
            return res.getStringArray(id);
        }
        // Reflection is tried only with a non-null owner; it needs a public getStringArray(int) on
        // the owner's class, and any failure gives null.
        if (resourceOwner == null) {
            return null;
        }
        usedReflection = true;
        try {
            Class<?> clazz = resourceOwner.getClass();
            Method method = clazz.getMethod("getStringArray", int.class);
            return (String[]) method.invoke(resourceOwner, id);
        } catch (Exception e) {
            return null;
        }
    }

    @Nullable
    public String getResourceEntryName(@Nullable Object resourceOwner, int resId) {
        // Passing a Resources object as owner uses it only when no resources are registered.
        Resources res = resolveResources(resourceOwner);
        if (res == null) {
            SydalioLogger.logDebug("getResourceEntryName no resources found.");
            return null;
        }

        return res.getResourceEntryName(resId);
    }


    /**
     * Returns the registered context if there is one; otherwise it derives one from the owner and
     * registers it.
     */
    @SuppressLint("NewApi")
    @Nullable
    public final Context resolveContext(Object resourceOwner) {
        if (context != null) {
            return context;
        }
        if (resourceOwner == null) {
            return null;
        }
        // Set whenever the owner has to be examined, including the plain Context case, which does
        // not use reflection.
        usedReflection = true;

        if (resourceOwner instanceof Context) {
            return (Context) resourceOwner;
        }
        Context result;
        // A platform Fragment below Android M fails this test and is not an androidx Fragment
        // either, so it ends in the null return.
        if (resourceOwner instanceof android.app.Fragment
                && sdkVersionProvider.getSdkInt() >= Build.VERSION_CODES.M) {
            result = ((android.app.Fragment) resourceOwner).getContext();
        } else if (resourceOwner instanceof androidx.fragment.app.Fragment) {
            result = ((androidx.fragment.app.Fragment) resourceOwner).getContext();
        } else {
            return null;
        }
        // A fragment with no context passes null here; setContext then only logs, and null is
        // returned.
        setContext(result);
        return result;
    }

    /**
     * Same order as resolveContext: registered resources first, then the owner, with
     * usedReflection set once the owner is examined.
     */
    @SuppressLint("NewApi")
    @Nullable
    public final Resources resolveResources(Object resourceOwner) {
        if (resources != null) {
            return resources;
        }
        if (resourceOwner == null) {
            return null;
        }
        usedReflection = true;

        if (resourceOwner instanceof Resources) {
            // A Resources owner is returned but not stored, unlike the Context and Fragment cases,
            // which register a context.
            return (Resources) resourceOwner;
        }
        if (resourceOwner instanceof Context) {
            Context ctx = (Context) resourceOwner;
            setContext(ctx);
            return ctx.getResources();
        }
        if (resourceOwner instanceof android.app.Fragment
                && sdkVersionProvider.getSdkInt() >= Build.VERSION_CODES.M) {
            android.app.Fragment fragment = (android.app.Fragment) resourceOwner;
            setContext(fragment.getContext());
            // The fragment's own resources are returned for this call, while later calls use the
            // resources filled from the registered context.
            return fragment.getResources();
        }
        if (resourceOwner instanceof androidx.fragment.app.Fragment) {
            androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) resourceOwner;
            setContext(fragment.getContext());
            return fragment.getResources();
        }
        return null;
    }

    @Nullable
    public final String getStringByReflection(@Nullable Object resourceOwner, int id, Object... formatArgs) {
        if (resourceOwner == null) {
            return null;
        }
        usedReflection = true;

        // A TypedArray is read directly, treating id as its attribute index, and formatArgs are
        // ignored.
        if (resourceOwner instanceof TypedArray) {
            return ((TypedArray) resourceOwner).getString(id);
        }

        SydalioLogger.logWarn("Warning 22 - getString fallback via reflection." +
                " Please contact Sydalio support.");
        try {
            // Non-empty formatArgs require a public getString(int, Object[]) on the owner;
            // otherwise getString(int) is looked up. Any lookup or invocation failure gives null.
            if (formatArgs != null && formatArgs.length != 0) {
                Class<?> clazz = resourceOwner.getClass();
                Method method = clazz.getMethod("getString", int.class, Object[].class);
                return (String) method.invoke(resourceOwner, id, formatArgs);
            }

            Class<?> clazz = resourceOwner.getClass();
            Method method = clazz.getMethod("getString", int.class);
            return (String) method.invoke(resourceOwner, id);
        } catch (Exception e) {
            return null;
        }
    }
}
