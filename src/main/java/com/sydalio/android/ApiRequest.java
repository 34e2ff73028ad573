/*
 * Describes one HTTP call to the backend. Subclasses supply the endpoint, the headers and the
 * handling of a parsed JSON response. The base class fixes the method, content type, name,
 * optional parameters, device attributes and path at construction. The listener is the one mutable
 * field, and it receives either a ResponseReader on success or an UpdateStatus on error.
 * DeviceInfo2 flattens device and app attributes into a string map under fixed key names.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class ApiRequest {
    public final HttpMethod method;

    public final ContentType transport;

    public final String name;

    /**
     * Assigned after construction, as KeyRequestCollector does on its SydalioRequest before
     * sending; being non-final it stays null until someone sets it.
     */
    public ResponseCallback listener;

    public @Nullable final Map<String, Object> params;

    // Additional info added to device attributes
    public static class DeviceInfo2 {
        /**
         * Filled once by the constructor; a null argument is stored as a null entry because
         * HashMap accepts null values.
         */
        public final Map<String, String> values = new HashMap<>();

        /**
         * Reads most attributes from static LanguageManager fields and only the two language
         * values from the given instance, then delegates to the full constructor.
         */
        public DeviceInfo2(LanguageManager config) {
            this(
                    LanguageManager.deviceModel,
                    LanguageManager.deviceNotRooted,
                    LanguageManager.platformName,
                    LanguageManager.osVersion,
                    LanguageManager.bundleIdentifier,
                    LanguageManager.bundleVersion,
                    LanguageManager.deviceId,
                    config.getShortLanguage(),
                    config.getLongLanguageTag(),
                    LanguageManager.currentLocaleName,
                    Sydalio.getVersion());
        }

        public DeviceInfo2(
                String deviceModel,
                String deviceNotRooted,
                String platformName,
                String osVersion,
                String bundleIdentifier,
                String bundleVersion,
                String deviceId,
                String shortLanguage,
                String longLanguage,
                String currentLocale,
                String bridgeVersion
            ) {

            values.put("deviceModel", deviceModel);

            // The deviceNotRooted argument is stored under the key genuine.
            values.put("genuine", deviceNotRooted);

            values.put("platform", platformName);

            values.put("operatingSystem", osVersion);

            values.put("bundleIdentifier", bundleIdentifier);

            values.put("bundleVersion", bundleVersion);

            values.put("did", deviceId);

            values.put("deviceLanguage", shortLanguage);
            values.put("deviceLanguageLong", longLanguage);
            values.put("deviceLocale", currentLocale);

            // The version from Sydalio.getVersion is sent as "sdkVersion".
            values.put("sdkVersion", bridgeVersion);
        }

    }

    public final @Nullable String path;

    public final @Nullable DeviceInfo2 deviceInfo;

    public abstract void handleResponse(JSONObject json);

    public abstract String getEndpoint();

    public interface ResponseCallback {
        void onSuccess(ResponseReader reader);
        void onError(UpdateStatus status);
    }

    /**
     * Generic http api request.
     */
    public ApiRequest(String name,
                      HttpMethod method,
                      ContentType transport,
                      @Nullable Map<String, Object> params,
                      @Nullable DeviceInfo2 deviceInfo,
                      @Nullable String path
    ) {
        this.name = name;
        this.method = method;
        this.transport = transport;
        this.params = params;
        this.deviceInfo = deviceInfo;
        this.path = path;
    }

    public abstract Map<String, String> getHeaders();

}
