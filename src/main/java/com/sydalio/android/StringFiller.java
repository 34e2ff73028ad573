/*
 * Walks the app's compiled string, plurals and array resources for every locale the asset manager
 * reports and feeds them to ResourceVisitors, so that translations bundled with the app can fill
 * gaps. fillMissingStrings first makes sure the R$string, R$plurals and R$array classes are known.
 * It then loads the base-language and the empty-tag strings as two reference maps for each
 * visitor's reset, and scans each supported locale with a ResourceFieldScanner. After that every
 * visitor is flushed. A latch counts the completions, and an optional Callback receives the
 * combined status on its own Handler, reported from a background thread.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public class StringFiller
{
    public final SydalioStore  store;
    public final String packageName;
    public final LanguageManager core;

    /**
     * Resource classes either passed in or found by reflection; resourcesFound turns true as soon
     * as any one of them is known.
     */
    public Class<?> stringClass  = null;
    public Class<?> pluralsClass = null;
    public Class<?> arrayClass = null;
    public boolean resourcesFound = false;


    /**
     * Passing the classes in skips reflection, but any class left null here is still looked up by
     * name in fillMissingStrings.
     */
    public StringFiller(SydalioStore store, String packageName, LanguageManager core, @Nullable Class<?> stringClass, @Nullable Class<?> pluralsClass, @Nullable Class<?> arrayClass)
    {
        this(store, packageName, core);
        this.stringClass = stringClass;
        this.pluralsClass = pluralsClass;
        this.arrayClass = arrayClass;
        if(stringClass != null || pluralsClass != null || arrayClass != null) resourcesFound = true;
    }

    public StringFiller(SydalioStore store, String packageName, LanguageManager core)
    {
        this.store = store;
        this.packageName = packageName;
        this.core = core;
    }

    /**
     * Looks up packageName + ".R$string" by reflection. A missing class leaves stringClass null
     * and does not reset resourcesFound.
     */
    public final void loadStringClass()
    {
        String stringClassName = packageName + ".R$string";
        try
        {
            stringClass = Class.forName(stringClassName);
            resourcesFound = true;
        }
        catch(ClassNotFoundException e)
        {
        }
    }

    /**
     * Same lookup as loadStringClass, but for the plurals class.
     */
    public final void loadPluralsClass()
    {
        String stringClassName = packageName + ".R$plurals";

        try
        {
            pluralsClass = Class.forName(stringClassName);
            resourcesFound = true;
        }
        catch(ClassNotFoundException e)
        {
        }
    }

    /**
     * Same lookup as loadStringClass, but for the array class.
     */
    public final void loadArrayClass()
    {
        String arrayClassName = packageName + ".R$array";

        try
        {
            arrayClass = Class.forName(arrayClassName);
            resourcesFound = true;
        }
        catch(ClassNotFoundException e)
        {
        }
    }

    /**
     * Everything up to the flush calls runs on the calling thread. Only the wait for the visitors
     * to complete is moved off-thread, and only when a callback is given. It returns early,
     * without touching any visitor, when there is no context, no package name, or no resource
     * class at all.
     */
    public void fillMissingStrings(final LocaleResources source, final List<ResourceVisitor> visitors, @Nullable final Callback callback)
    {
        Context ctx = source.source.getContext();
        if(ctx == null)
        {
            SydalioLogger.logError("Error 185 - No context set. Can't loop through local strings.");
            return;
        }

        SydalioLogger.logDebug("fillMissingStringsFromLocalStrings");

        SydalioLogger.logDebug("base language %s", this.store.getBaseUrl());
        if(packageName == null)
        {
            SydalioLogger.logDebug("fillMissingStringsFromLocalStrings aborting - debugger connected %s ", core != null && core.isDebuggerAttached());
            return;
        }

        if(stringClass == null)
        {
            loadStringClass();
        }

        if(pluralsClass == null)
        {
            loadPluralsClass();
        }

        if(arrayClass == null)
        {
            loadArrayClass();
        }

        if(!resourcesFound)
        {
            SydalioLogger.logWarn("Could not find any translatable Resources! You might need to check proguard settings in the Sydalio documentation.");
            return;
        }

        // The base language comes from store.getBaseUrl(). Its strings, plurals and arrays are
        // collected into one map by chaining calls on a fresh ResourceLoader.
        Resources baseResources = source.getResourcesForLanguage(this.store.getBaseUrl());

        HashMap<String, String> baseTargetStrings = new ResourceLoader(core)
                .loadOverrideStrings(source.source, baseResources, stringClass)
                .loadPlurals(source.source, baseResources, pluralsClass)
                .loadStringArrays(source.source, baseResources, arrayClass)
                .strings;

        // Strings loaded for the empty language tag form the second reference map that every
        // visitor receives.
        Resources defaultResources = source.getResourcesForLanguage("");

        HashMap<String, String> defaultTargetStrings = new ResourceLoader(core)
                .loadOverrideStrings(source.source, defaultResources, stringClass)
                .loadPlurals(source.source, defaultResources, pluralsClass)
                .loadStringArrays(source.source, defaultResources, arrayClass)
                .strings;

        // Visitors are reset before any locale is scanned, so every scan pass compares against the
        // same two maps.
        for (ResourceVisitor visitor : visitors)
        {
            visitor.reset(baseTargetStrings, defaultTargetStrings);
        }

        for(String fullLang : source.getLocales())
        {
            // splitLanguageCode returns the code, language and script at indexes 0 to 2. Only the
            // language part is checked against the store's supported languages.
            String[] parts = LanguageManager.splitLanguageCode(fullLang);
            String code = parts[0];
            String lang = parts[1];
            String script = parts[2];

            if(this.store.isLanguageSupported(lang))
            {

                Resources targetResources = null;
                // Without a script the full tag goes straight into the Locale constructor. With a
                // script it goes through parseLocale via getResourcesForLanguage.
                if(script == null)
                {
                    targetResources = source.getResourcesForLocale(new Locale(fullLang));
                } else
                {
                    targetResources = source.getResourcesForLanguage(fullLang);
                }

                SydalioLogger.logDebug("going over local strings for locale : " + fullLang
                        + " lang long: " + lang);

                // prepare a scanner for this locale
                ResourceFieldScanner scanner = new ResourceFieldScanner(core, fullLang, lang, code, script, visitors);

                // Each resource kind is scanned only if its class was found, so a missing class
                // just skips that kind for every locale.
                if(stringClass != null)
                    scanner.processOverrides(ctx, targetResources, stringClass);
                if(pluralsClass != null)
                    scanner.processPlurals(ctx, targetResources, pluralsClass);
                if(arrayClass != null)
                    scanner.processStringArrays(ctx, targetResources, arrayClass);

            }
        }



        // flush the visitors and count down as each one completes
        final CountDownLatch latch = new CountDownLatch(visitors.size());
        // Starts at SUCCESS, and any non-success status replaces it. The final value is therefore
        // the last non-success status in completion order, or SUCCESS if there was none. With an
        // empty visitor list the latch starts at zero, so the waiting task reports SUCCESS at
        // once.
        final AtomicReference<UpdateStatus> result = new AtomicReference<>(UpdateStatus.SUCCESS);

        for (ResourceVisitor visitor : visitors)
        {
            visitor.flush(new ResourceVisitor.VisitorCallback()
            {
                @Override
                public void onComplete(UpdateStatus status)
                {
                    // keep the last worst state
                    if(result.get() == null || status != UpdateStatus.SUCCESS)
                    {
                        result.set(status);
                    }

                    // The status is set before counting down, so once the latch opens the waiter
                    // sees every visitor's update.
                    latch.countDown();
                }
            });
        }


        // this is async, if we have a calback, we wait and notify the caller.
        if(callback != null)
        {
            // spawn a simple new thread to wait for the latch and notify the caller when we are done
            new Thread(new AwaitAndNotifyTask(this, latch, callback, result)).start();
        }
    }

    /**
     * Blocks a new background thread until all visitors have flushed. It then posts the combined
     * result to the callback's Handler, so onResult runs on that Handler's thread.
     */
    public static class AwaitAndNotifyTask implements Runnable
    {
        private final StringFiller stringFiller;
        private final CountDownLatch latch;
        private final Callback callback;
        private final AtomicReference<UpdateStatus> result;

        public AwaitAndNotifyTask(StringFiller stringFiller, CountDownLatch latch, Callback callback, AtomicReference<UpdateStatus> result)
        {
            this.stringFiller = stringFiller;
            this.latch = latch;
            this.callback = callback;
            this.result = result;
        }

        @Override
        public void run()
        {
            try
            {
                // If the thread is interrupted, waiting stops and the result is posted anyway,
                // possibly before every visitor has completed.
                latch.await();
            }
            catch(InterruptedException e)
            {
                // exception while waiting for locck. can't really do something about it.
            }

            callback.getHandler().post(new PostResultRunnable(this));
        }

        private static class PostResultRunnable implements Runnable
        {
            private final AwaitAndNotifyTask task;

            public PostResultRunnable(AwaitAndNotifyTask task)
            {
                this.task = task;
            }

            @Override
            public void run()
            {
                task.callback.onResult(task.result.get());
            }
        }
    }

    /**
     * getHandler is called from the waiting thread, and the Handler it returns decides which
     * thread onResult runs on.
     */
    public interface Callback
    {
        Handler getHandler();

        void onResult(@NonNull UpdateStatus fillResult);
    }

    /**
     * Creates {@link Resources} for other locales from a base {@link Resources} instance.
     */
    public static class LocaleResources
    {
        public final ResourceAccess source;
        public final Resources resources;

        public LocaleResources(@NonNull ResourceAccess source)
        {
            this(source, null);
        }

        /**
         * A null target falls back to the context's own Resources, whose configuration then serves
         * as the template for every locale.
         */
        public LocaleResources(@NonNull ResourceAccess source, @Nullable Resources target)
        {
            this.source = source;

            if(target == null)
                this.resources = source.getContext().getResources();
            else
                this.resources = target;
        }

        public Resources getResourcesForLanguage(String langTagWithScript)
        {
            Locale targetLocale =  LanguageManager.parseLocale(langTagWithScript);

            return getResourcesForLocale(targetLocale);
        }

        public Resources getResourcesForLocale(Locale targetLocale)
        {
            // The configuration is copied, so setting the target locale leaves the template
            // Resources and the app's own resources unchanged.
            Configuration config = new Configuration(resources.getConfiguration());
            LanguageManager.applyConfigLocale(config, targetLocale);

            // this is just to access assets without updating the application resources
            return LanguageManager.createConfigurationContext(source.getContext(), null, config).getResources();
        }

        /**
         * Locales come from the asset manager of the template Resources, so this list can include
         * languages the store does not support.
         */
        public String[] getLocales()
        {
            return resources.getAssets().getLocales();
        }
    }
}
