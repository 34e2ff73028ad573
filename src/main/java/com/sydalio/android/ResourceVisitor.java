package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;

import java.util.Map;

/**
 * Receives the keys and resources found while scanning the resource classes.
 */
public interface ResourceVisitor {
    /**
     * Returns true if this visitor does not collect keys but needs the
     * resolved resources instead.
     */
    boolean isSkipped();

    /**
     * Called for each key on visitors returning false on isSkipped, so for
     * example the KeyRequestCollector can collect all keys before making
     * a request with all of them at once.
     */
    void collectKey(String bundleId, String key, String value);

    /**
     * Called for each resolved string resource.
     */
    void onString(
       Context context,
       String bundleId,
       String projectId,
       String token,
       String branch,
       String key,
       Integer id,
       Resources res
    );

    /**
     * Similar to string, called for each item of a string array.
     */
    void onStringArrayItem(
        Context context,
        String bundleId,
        String projectId,
        String token,
        String branch,
        String key,
        String suffix,
        String value,
        Integer id,
        Resources res
    );

    /**
     * Similar to string, called once per plural rule.
     */
    void onPlural(
        Context context,
        String bundleId,
        String projectId,
        String token,
        String branch,
        String key,
        Integer id,
        // Key with the plural rule appended, e.g. "plurals_key[one]"
        String suffix,
        // Quantity that selects the plural rule
        Integer number,
        Resources res
    );

    /**
     * Reports the outcome of a flush.
     */
    interface VisitorCallback {
        void onComplete(UpdateStatus status);
    }

    /**
     * Send what was collected.
     *
     * @param callback Called with the status of the request
     */
    void flush(final VisitorCallback callback);

    /**
     * Reset the collected keys.
     */
    void reset(
       Map<String, String> bundleVersions,
       Map<String, String> bundleLocales
    );
}
