/*
 * Builds the request for an app's SDK configuration, and normalizes the response before the caller
 * uses it. The endpoint is made from the app key and, when a branch is given, the branch. The
 * headers carry the last known version and accept gzip. handleResponse swaps the response's
 * "requestedData" object for a copy whose entries are inserted in ascending key order.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigRequest extends ApiRequest {
    public final String appKey;
    public final String lastVersion;
    public final @Nullable String branch;

    public SdkConfigRequest(String appKey, String lastVersion, @Nullable String branch, @Nullable String restUrl, HashMap<String, Object> parameters, HttpMethod method, ApiRequest.DeviceInfo2 deviceInfo) {
        super("213374411", method, ContentType.JSON, parameters, deviceInfo, restUrl);
        this.appKey = appKey;
        this.lastVersion = lastVersion;
        this.branch = branch;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        // The client's last known version goes out as the "lastversion" header; no other request
        // headers are added here.
        headers.put("lastversion", lastVersion);
        headers.put("Accept-Encoding", "gzip");
        return headers;
    }

    @Override
    public void handleResponse(JSONObject jsonObject) {
        try {
            // getJSONObject throws JSONException if "requestedData" is absent or is not an object,
            // so the catch below is reached and jsonObject stays unchanged.
            final JSONObject requestedData = jsonObject.getJSONObject("requestedData");
            final ArrayList<String> keys = new ArrayList<>();
            final Iterator keysIterator = requestedData.keys();
            while (keysIterator.hasNext()) {
                keys.add(keysIterator.next().toString());
            }

            // Keys are sorted by natural String order, so "b", "A", "a" become "A", "a", "b".
            Collections.sort(keys);
            JSONObject sortedRequestedData = new JSONObject();
            for (String key : keys) {
                sortedRequestedData.put(key, requestedData.get(key));
            }

            // Replaces the original entry in place, so the caller's jsonObject now holds the
            // sorted copy.
            jsonObject.put("requestedData", sortedRequestedData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getEndpoint() {
        final String endpoint = String.format("v4/mobile-apps/sdk/%s", appKey);
        // For appKey "abc" and branch "dev" this gives "v4/mobile-apps/sdk/abc/branch/dev"; with a
        // null branch it gives "v4/mobile-apps/sdk/abc".
        return branch != null ? endpoint + String.format("/branch/%s", branch) : endpoint;
    }

}
