/*
 * Converts a record of an id, a name, an app id and a read-only flag to and from a JSON string,
 * with null standing for absent or unparseable input.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {
    public final String id;
    public final String name;
    public final String appId;
    public final boolean readOnly;

    /**
     * Missing keys don't fail: optString gives an empty string and optBoolean gives false, so
     * {"id":"a"} yields name "" and readOnly false. Only malformed JSON reaches the catch and
     * returns null.
     */
    @Nullable
    public static AppInfo fromJson(@Nullable String jsonString) {
        if (jsonString == null) {
            return null;
        }
        AppInfo appInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String id = jsonObject.optString("id");
            String name = jsonObject.optString("name");
            String appId = jsonObject.optString("appId");
            boolean readOnly = jsonObject.optBoolean("readOnly");
            appInfo = new AppInfo(id, name, appId, readOnly);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return appInfo;
    }

    /**
     * Returns null if building the object throws.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("id", this.id);
            json.put("name", this.name);
            json.put("appId", this.appId);
            json.put("readOnly", this.readOnly);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public AppInfo(String id, String name, String appId, boolean readOnly) {
        this.id = id;
        this.name = name;
        this.appId = appId;
        this.readOnly = readOnly;
    }
}
