/*
 * ApiRequest set up as a JSON POST with every other constructor argument null. It has no endpoint
 * or headers and discards any response.
 */
package com.sydalio.android;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SydalioRequest extends ApiRequest {
    public List<String> keys;
    public String payload;

    public SydalioRequest() {
        super(null, HttpMethod.POST, ContentType.JSON, null, null, null);
    }

    @Override
    public String getEndpoint() {
        return null;
    }

    @Override
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override
    public void handleResponse(JSONObject json) {

    }
}
