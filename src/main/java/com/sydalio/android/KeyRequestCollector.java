/*
 * Gathers resource key names into a set as the scanner visits them. On flush it sends them in one
 * SydalioRequest whose payload is the custom endpoint, or the API key joined with the bundle
 * version. Keys are collected only while hasEndpoint holds, and the value callbacks do nothing.
 * The set is cleared after each send and replaced on reset.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ResourceVisitor collecting the keys passed to `collectKey` and sending
 * them all in one request on the `flush` call.
 */
public class KeyRequestCollector implements ResourceVisitor {
    /**
     * Custom endpoint.
     */
    public final String endpoint;

    public final SydalioApi client;

    public final ProjectSettings cache;

    public final LanguageManager config;

    // Keys collected for the next request; cleared once it is sent.
    public Set<String> pendingKeys = new HashSet<>();

    public KeyRequestCollector(String endpoint,
                        ProjectSettings cache,
                        LanguageManager config,
                        SydalioApi client
    ) {
        this.endpoint = endpoint;
        this.cache = cache;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean isSkipped() {
        // Always false, so the scanner passes this visitor names through collectKey rather than
        // resolved values.
        return false;
    }

    @Override
    public void onString(Context context, String bundleId, String projectId, String token, String branch, String key, Integer id, Resources res) {
        // no-op
    }

    @Override
    public void onPlural(Context context, final String bundleId, final String projectId, final String token, final String branch, String key, Integer id, String suffix, Integer number, Resources res) {
        // no-op
    }

    @Override
    public void onStringArrayItem(final Context context, final String bundleId, final String projectId, final String token, final String branch, final String key, final String suffix, final String value, final Integer id, final Resources res) {
        // no-op
    }

    @Override
    public void collectKey(String bundleId, String key, String value) {
        // Keys are dropped while there is no destination, so flush later finds nothing to send.
        if (!hasEndpoint()) {
            return;
        }

        pendingKeys.add(key);
    }

    /**
     * A custom endpoint suffices on its own; otherwise a debugger must be attached and the API key
     * must be non-blank, so a key of only spaces fails.
     */
    public final boolean hasEndpoint() {
        if (endpoint != null) {
            return true;
        }

        if (!config.isDebuggerAttached()) {
            return false;
        }

        if (cache.apiKey != null && cache.apiKey.trim().length() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public void flush(final VisitorCallback callback) {
        if (pendingKeys.size() == 0) {
            callback.onComplete(UpdateStatus.NO_REQUEST_SENT);

            return;
        }

        // Without an endpoint, the route falls back to the API key followed by the bundle version,
        // so key abc and version 12 give abc12; a null key sends nothing.
        String route = endpoint;

        if (route == null) {
            if (cache.apiKey == null) {
                callback.onComplete(UpdateStatus.NO_REQUEST_SENT);

                return;
            }

            route = String.format("%s%s", cache.apiKey, LanguageManager.bundleVersion);
        }

        SydalioRequest request = new SydalioRequest();

        // Custom endpoint or the api key followed by the bundle version
        request.payload = route;

        // Copied into a list before the set is cleared below, so clearing does not empty the
        // request's keys.
        List<String> keysList = new ArrayList<>(pendingKeys);
        request.keys = keysList;

        // Success is ignored, so this listener reaches callback.onComplete only through onError.
        request.listener = new ApiRequest.ResponseCallback() {
            @Override
            public void onSuccess(ResponseReader reader) {
                // Ignore
            }

            @Override
            public void onError(UpdateStatus status) {
                callback.onComplete(status);
            }
        };

        client.sendRequest(request);

        // Cleared right after sendRequest returns, so keys collected later go into the next
        // request.
        pendingKeys.clear();
    }

    @Override
    public void reset(Map<String, String> bundles, Map<String, String> versions) {
        // Replaces the set instead of clearing it; both maps are ignored.
        pendingKeys = new HashSet<>();
    }

}
