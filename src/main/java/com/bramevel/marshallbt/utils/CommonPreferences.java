/*
 * Wraps the app's default SharedPreferences with typed getters and setters for first-run flags,
 * the user email, data-sharing consent, custom EQ bands, a cached device id and a set of onboarded
 * device ids. Each call fetches the preferences again from the stored Context. Instances therefore
 * hold no values themselves, and separate instances see the same data.
 */
package com.bramevel.marshallbt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bramevel.marshallbt.model.devicesettings.EQData;

public class CommonPreferences {
    private static final String ONBOARDING_CACHE_PREFIX = "ONBOARDING_CACHE_PREFIX";
    private final String CAST_TOS_ENABLED = "CURRENT_THEME_KEY";
    private final String USER_EMAIL = "USER_EMAIL";
    private final String INITIAL_USER_SUBSCRIPTION = "INITIAL_USER_SUBSCRIPTION";
    private final String INITIAL_USER_SHARE_DATA = "INITIAL_USER_SHARE_DATA";
    private final String USER_AGREEMENT_TO_SHARE_DATA = "USER_AGREEMENT_TO_SHARE_DATA";
    private final String EQ_CUSTOM_PRESET_VALUES = "EQ_CUSTOM_PRESET_VALUES";
    private final String CACHED_SINGLE_DEVICE_ID = "CACHED_DEVICE_ID";
    private Context context;

    public CommonPreferences(Context context) {
        this.context = context;
    }

    public void setWelcomeScreenVisible(boolean isVisible) {
        // apply() updates memory at once and writes to disk in the background, unlike the commit()
        // used by the onboarding cache.
        getEditor().putBoolean(CAST_TOS_ENABLED, isVisible).apply();
    }

    public boolean shouldDisplayWelcomeScreen() {
        // Returns true until setWelcomeScreenVisible has stored a value.
        return getPreferences().getBoolean(CAST_TOS_ENABLED, true);
    }

    public void setUserEmail(String email) {
        getEditor().putString(USER_EMAIL, email).apply();
    }

    public String getUserEmail() {
        return getPreferences().getString(USER_EMAIL, null);
    }

    public boolean isEmailSubscribed() {
        final String email = getPreferences().getString(USER_EMAIL, null);
        // Any stored email, even an empty string, counts as subscribed; only an absent key gives
        // false.
        return email != null;
    }

    public boolean isFirstTimeSubscription() {
        return getPreferences().getBoolean(INITIAL_USER_SUBSCRIPTION, true);
    }

    public void setFirstRunOfSubscription(boolean firstRunOfSubscription) {
        getEditor().putBoolean(INITIAL_USER_SUBSCRIPTION, firstRunOfSubscription).apply();
    }

    public boolean isFirstTimeShareData() {
        return getPreferences().getBoolean(INITIAL_USER_SHARE_DATA, true);
    }

    public void setFirstRunOfShareData(boolean firstRunOfShareData) {
        getEditor().putBoolean(INITIAL_USER_SHARE_DATA, firstRunOfShareData).apply();
    }

    public boolean isUserSharingData() {
        return getPreferences().getBoolean(USER_AGREEMENT_TO_SHARE_DATA, false);
    }

    public void setIsUserSharingData(boolean isUserSharingData) {
        getEditor().putBoolean(USER_AGREEMENT_TO_SHARE_DATA, isUserSharingData).apply();
    }

    public void setEqCustomPresetValues(EQData eqData) {
        // Stored as Gson JSON so that getEqCustomPresetValues can rebuild the same EQData.
        getEditor().putString(EQ_CUSTOM_PRESET_VALUES, new Gson().toJson(eqData)).apply();
    }

    public EQData getEqCustomPresetValues() {
        final String eqCustomPresetValues = getPreferences().getString(EQ_CUSTOM_PRESET_VALUES, "");
        // With nothing saved, the custom preset starts as five bands set to 10.
        if (TextUtils.isEmpty(eqCustomPresetValues)) {
            return new EQData(new int[]{10, 10, 10, 10, 10});
        }
        return new Gson().fromJson(eqCustomPresetValues, EQData.class);
    }

    public String getCachedDeviceId() {
        return getPreferences().getString(CACHED_SINGLE_DEVICE_ID, "");
    }

    public void setCachedDeviceId(String value) {
        getEditor().putString(CACHED_SINGLE_DEVICE_ID, value).apply();
    }

    public void removeCachedDeviceId() {
        getEditor().remove(CACHED_SINGLE_DEVICE_ID).apply();
    }

    /**
     * @param uuid UID of the device which has been configured
     */
    public boolean saveToOnboardingCache(String uuid) {
        // An empty uuid is refused with false and nothing is written.
        if (uuid.isEmpty()) {
            return false;
        }

        // The device is recorded by key presence only, and the stored 0 is never read. commit()
        // writes synchronously, so wasDeviceConfigured sees the entry as soon as this returns.
        getEditor().putInt(getOnboardingCacheKey(uuid), 0).commit();

        return true;
    }

    /**
     * @param uuid UID of the device which must be removed from configured devices cache.
     */
    public boolean removeFromOnboardingCache(String uuid) {
        if (uuid.isEmpty()) {
            return false;
        }

        // Removes the key synchronously, so a following wasDeviceConfigured returns false.
        getEditor().remove(getOnboardingCacheKey(uuid)).commit();

        return true;
    }

    /**
     * @param uuid UID of the device
     * @return true if it was configured at least once, false otherwise
     */
    public boolean wasDeviceConfigured(String uuid) {
        // Checks only whether the prefixed key exists, and does not refuse an empty uuid as the
        // save and remove methods do.
        return getPreferences().contains(getOnboardingCacheKey(uuid));
    }

    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private SharedPreferences.Editor getEditor() {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }

    private String getOnboardingCacheKey(String uuid) {
        // The key is the prefix followed by the raw id, so uuid "abc" gives
        // "ONBOARDING_CACHE_PREFIXabc".
        return ONBOARDING_CACHE_PREFIX + uuid;
    }

}
