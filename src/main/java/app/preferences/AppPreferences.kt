/*
 * Stores the app's settings in one SharedPreferences file opened in init. Getters read a key and
 * return a fixed default when it is absent. Setters take a fresh Editor from the editor property
 * and call apply, which updates memory at once and writes to disk later. Per-device flags instead
 * join a prefix to the device id, store 0 and later test only whether the key exists; their
 * setters reject an empty id and commit synchronously. EQData and ConnectionEvent are kept as Gson
 * JSON strings, and one key is shared by two pairs of methods.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.Gson
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.device.state.ConnectionEvent
import timber.log.Timber

class AppPreferences
(private val context: Context) {

    // Set in the init block at the end of the class. Every reader here is a getter or a method, so
    // nothing reads it during construction.
    private val preferences: SharedPreferences

    val userEmail: String?
        get() = preferences!!.getString(
            "USER_EMAIL", null
        )

    // Falls back to "" both when the key is absent and if getString returns null, so callers never
    // get null.
    val cachedDeviceId: String
        get() {
            val string: String? = preferences!!.getString(
                "CACHED_DEVICE_ID", ""
            )
            return string ?: ""
        }

    // Each access calls edit() and yields a new Editor, so a change must be applied on the same
    // Editor that staged it. A change staged on one access and applied on another is lost.
    private val editor: SharedPreferences.Editor
        get() = preferences.edit()

    fun setDarkTheme(darkTheme: Boolean) {
        editor.putBoolean(
            "CURRENT_THEME_KEY", darkTheme
        ).apply()
    }

    // Returns true when the key is absent. The same key also backs shouldShowWelcome and
    // setOnboardingPending below.
    fun isDarkTheme(): Boolean {
        return preferences!!.getBoolean(
            "CURRENT_THEME_KEY", true
        )
    }

    fun setEqPresetValues(eqData: EQData) {
        editor.putString(
            "EQ_CUSTOM_PRESET_VALUES",
            Gson().toJson(eqData)
        ).apply()
    }

    // TextUtils.isEmpty covers both a missing key (default "") and a stored empty string, and
    // either gives five bands at 10. Any other string goes to Gson, which throws on malformed
    // JSON.
    val eqPresetValues: EQData
        get() {
            val string: String? = preferences!!.getString(
                "EQ_CUSTOM_PRESET_VALUES", ""
            )
            val eqData: EQData
            if (TextUtils.isEmpty(string)) {
                eqData = EQData(
                    intArrayOf(
                        10,
                        10,
                        10,
                        10,
                        10
                    )
                )
            } else {
                eqData = Gson().fromJson(
                    string,
                    EQData::class.java
                )
            }
            return eqData
        }

    fun setImagesLastUpdated(timestamp: Long) {
        editor.putLong(
            "IMAGES_LAST_UPDATED",
            timestamp
        ).apply()
    }

    val imagesLastUpdated: Long
        get() = preferences!!.getLong(
            "IMAGES_LAST_UPDATED", 0L
        )

    fun setSalesforceAccountId(id: String): Unit{
        editor.putString(
            "SALESFORCE_ACCOUNT_ID",
            id
        ).apply()
    }

    val salesforceAccountId: String?
        get() = preferences!!.getString(
            "SALESFORCE_ACCOUNT_ID", null
        )

    // Passing null to putString removes the key, so supportedJettDevice afterwards returns its ""
    // default rather than null.
    fun setSupportedJettDevice(
        cachedModelId: String?
    ): Unit {
        editor.putString(
            "SUPPORTED_JETT_DEVICE",
            cachedModelId
        ).apply()
    }

    // Writes false into the "missing" flag. The getter below treats an absent key as still
    // missing.
    fun acceptTencentEula(): Unit{
        editor!!.putBoolean(
            "TENCENT_EULA_ACCEPT_MISSING",
            false
        ).apply()
    }

    fun acceptTencentPrivacyPolicy(): Unit{
        editor!!.putBoolean(
            "TENCENT_PRIVACY_POLICY_ACCEPT_MISSING",
            false
        ).apply()
    }

    // True only when three conditions hold: the build is for the Chinese market, the EULA flag is
    // unset or true, and INITIAL_USER_SHARE_DATA is unset or true. The && chain stops at the
    // BuildConfig check, so other builds never read preferences here.
    fun getNeedsTencentEulaAccept(): Boolean {
        return BuildConfig.forChineseMarket &&
                this.preferences!!.getBoolean(
                    "TENCENT_EULA_ACCEPT_MISSING",
                    true
                ) && this.preferences!!.getBoolean(
            "INITIAL_USER_SHARE_DATA",
            true
        )
    }

    fun getNeedsTencentPrivacyAccept(): Boolean {
        return BuildConfig.forChineseMarket &&
                this.preferences!!.getBoolean(
                    "TENCENT_PRIVACY_POLICY_ACCEPT_MISSING",
                    true
                ) && this.preferences!!.getBoolean(
            "INITIAL_USER_SHARE_DATA",
            true
        )
    }

    // Nothing in this class writes false to this key, so once this runs, isAccurateLocationDenied
    // stays true.
    fun denyAccurateLocation(): Unit{
        editor!!.putBoolean(
            "USER_DENIED_ACCURATE_LOCATION",
            true
        ).apply()
    }

    fun setUserAgreementToShareData(
        isAgreed: Boolean
    ): Unit {
        editor!!.putBoolean(
            "USER_AGREEMENT_TO_SHARE_DATA",
            isAgreed
        ).apply()
    }

    // Checks presence only; the stored value is never read, so any value under the key counts.
    fun hasOnboardingCache(
        deviceId: String
    ): Boolean {
        return preferences!!.contains(
            onboardingCacheKey(deviceId)
        )
    }

    private fun onboardingCacheKey(deviceId: String): String =
        "ONBOARDING_CACHE_PREFIX" + deviceId

    // commit writes synchronously and its success flag is dropped. So true means only that the id
    // was non-empty and the write was attempted.
    fun markOnboardingCache(deviceId: String): Boolean {
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.putInt(
                onboardingCacheKey(deviceId), 0
            ).commit()
            result = true
        }
        return result
    }

    fun removeOnboardingCache(deviceId: String): Boolean {
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.remove(
                onboardingCacheKey(deviceId)
            ).commit()
            result = true
        }
        return result
    }

    private fun gattRefreshKey(deviceId: String): String =
        "GATT_REFRESH_HACK_PREFIX" + deviceId

    // Empty ids are rejected by markDeviceHacked, so this class never writes the bare-prefix key.
    // Only the latest event is kept: each save replaces the one before.
    fun saveNewConnectionEvent(connectionEvent: ConnectionEvent) {
        editor.putString(
            "LATEST_CONNECTION_EVENT",
            Gson().toJson(connectionEvent)
        ).apply()
    }

    fun hasPreviouslyStoredConnectionEvent(): Boolean {
        return preferences.contains(
            "LATEST_CONNECTION_EVENT"
        )
    }

    // Throws when no event is stored; ask hasPreviouslyStoredConnectionEvent first.
    fun getLatestConnectionEvent(): ConnectionEvent {
        return Gson().fromJson(
            preferences.getString("LATEST_CONNECTION_EVENT", null),
            ConnectionEvent::class.java
        )
    }

    // Uses the same key scheme as markDeviceHacked. An empty id checks the bare prefix key.
    fun isDeviceHacked(deviceId: String): Boolean {
        return preferences!!.contains(
            gattRefreshKey(deviceId)
        )
    }

    // The log line is written before the empty-id check, so it appears even when the call returns
    // false.
    fun markDeviceHacked(deviceId: String): Boolean {
        Timber.d(
            "Set device " + deviceId + " as hacked"
        )
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.putInt(
                gattRefreshKey(deviceId), 0
            ).commit()
            result = true
        }
        return result
    }

    fun unmarkDeviceHacked(deviceId: String): Boolean {
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.remove(
                gattRefreshKey(deviceId)
            ).commit()
            result = true
        }
        return result
    }

    private fun a14DialogSeenKey(deviceId: String): String =
        "A14_DIALOG_SEEN_PREFIX" + deviceId

    fun hasSeenA14Dialog(deviceId: String): Boolean {
        return preferences!!.contains(
            a14DialogSeenKey(deviceId)
        )
    }

    fun setA14DialogSeen(deviceId: String): Boolean {
        Timber.d(
            "Set A14 dialog seen for deviceId " + deviceId
        )
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.putInt(
                a14DialogSeenKey(deviceId), 0
            ).commit()
            result = true
        }
        return result
    }

    // Removing the key makes hasSeenA14Dialog return false again, which is why the message says
    // "needed".
    fun clearA14DialogSeen(deviceId: String): Boolean {
        Timber.d(
            "Set A14 dialog needed for deviceId " + deviceId
        )
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.remove(
                a14DialogSeenKey(deviceId)
            ).commit()
            result = true
        }
        return result
    }

    val isAccurateLocationDenied: Boolean
        get() = preferences!!.getBoolean(
            "USER_DENIED_ACCURATE_LOCATION", false
        )

    // Defaults to true, so sharing counts as agreed until false is stored.
    val isUserAgreementToShareData: Boolean
        get() = preferences!!.getBoolean(
            "USER_AGREEMENT_TO_SHARE_DATA", true
        )

    fun setInitialUserSubscription(initialShareData: Boolean) {
        editor!!.putBoolean(
            "INITIAL_USER_SUBSCRIPTION",
            initialShareData
        ).apply()
    }

    val isInitialUserSubscription: Boolean
        get() = preferences!!.getBoolean(
            "INITIAL_USER_SUBSCRIPTION", true
        )

    // This key also gates both Tencent checks above; storing false here makes them return false.
    fun setInitialUserShareData(initialShareData: Boolean) {
        editor!!.putBoolean(
            "INITIAL_USER_SHARE_DATA",
            initialShareData
        ).apply()
    }

    val isInitialUserShareData: Boolean
        get() = preferences!!.getBoolean(
            "INITIAL_USER_SHARE_DATA", true
        )

    fun setCustomerId(customerId: String) {
        editor!!.putString(
            "APPTENTIVE_CUSTOMER_ID",
            customerId
        ).apply()
    }

    val customerId: String?
        get() = preferences!!.getString(
            "APPTENTIVE_CUSTOMER_ID", null
        )

    fun setUserFactor(userFactor: Int) {
        editor!!.putInt(
            "APPTENTIVE_USER_FACTOR",
            userFactor
        ).apply()
    }

    // Defaults to 0 when never set.
    val userFactor: Int
        get() = preferences!!.getInt(
            "APPTENTIVE_USER_FACTOR", 0
        )

    fun setCachedDeviceId(cachedDeviceId: String) {
        editor!!.putString(
            "CACHED_DEVICE_ID",
            cachedDeviceId
        ).apply()
    }

    // Removing the key makes cachedDeviceId return "" and hasCachedDeviceId return false.
    fun clearCachedDeviceId() {
        editor!!.remove("CACHED_DEVICE_ID").apply()
    }

    // A stored empty string counts as no cached id, the same as an absent key.
    val hasCachedDeviceId: Boolean
        get() = "" != preferences!!.getString("CACHED_DEVICE_ID", "")

    val supportedJettDevice: String?
        get() = preferences!!.getString(
            "SUPPORTED_JETT_DEVICE", ""
        )

    // A null email removes the key, so hasUserEmail turns false.
    fun setUserEmail(userEmail: String?) {
        editor!!.putString(
            "USER_EMAIL",
            userEmail
        ).apply()
    }

    val hasUserEmail: Boolean
        get() = userEmail != null

    // Builds the key inline as prefix plus id. It has the same empty-id rejection and synchronous
    // commit as the other per-device setters.
    fun markAdaptiveAncInfoShown(deviceId: String): Boolean {
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.putInt(
                "ADAPTIVE_ANC_INFO_SHOWN" + deviceId,
                0
            ).commit()
            result = true
        }
        return result
    }

    // Unlike the setter, this does not reject an empty id. It then checks the bare prefix key,
    // which markAdaptiveAncInfoShown never writes.
    fun hasSeenAdaptiveAncInfo(deviceId: String): Boolean {
        return preferences!!.contains("ADAPTIVE_ANC_INFO_SHOWN" + deviceId)
    }

    fun removeAdaptiveAncInfo(deviceId: String): Boolean {
        val result: Boolean
        if (deviceId.length == 0) {
            result = false
        } else {
            editor!!.remove("ADAPTIVE_ANC_INFO_SHOWN" + deviceId).commit()
            result = true
        }
        return result
    }

    // The welcome (terms and privacy) screen is pending until Next is pressed on it. The flag is
    // stored under CURRENT_THEME_KEY, the key the older CommonPreferences keeps it under and
    // isDarkTheme reads; it defaults to true.
    fun shouldShowWelcome(): Boolean = isDarkTheme()

    // Writes CURRENT_THEME_KEY through setDarkTheme, so setOnboardingPending(false) also makes
    // isDarkTheme return false.
    fun setOnboardingPending(pending: Boolean) = setDarkTheme(pending)

    // Start screens that DeviceSettingsActivity checks before the welcome screen (USB
    // connection, onboarding questions, permission check, firmware check). Nothing in this
    // version sets these flags or shows those screens, so they read false.
    fun shouldShowUsbConnection(): Boolean =
        preferences.getBoolean("SHOW_USB_CONNECTION", false)

    fun shouldShowOnboardingQuestions(): Boolean =
        preferences.getBoolean("SHOW_ONBOARDING_QUESTIONS", false)

    fun shouldCheckPermissions(): Boolean =
        preferences.getBoolean("CHECK_PERMISSIONS", false)

    fun shouldCheckFirmwareUpdate(): Boolean =
        preferences.getBoolean("CHECK_FIRMWARE_UPDATE", false)

    // Set once the user has confirmed the party-mode started screen.
    fun setEndPartyModeDialogShown() {
        editor.putBoolean(
            "END_PARTY_MODE_DIALOG_SHOWN", true
        ).apply()
    }

    companion object {
        /**
         * Name of the file opened in init.
         */
        private const val PREFERENCES_NAME = "com.bramevel.marshallbt_preferences"
        private const val ONBOARDING_CACHE_PREFIX = "ONBOARDING_CACHE_PREFIX"
        private const val GATT_REFRESH_HACK_PREFIX = "GATT_REFRESH_HACK_PREFIX"
        private const val A14_DIALOG_SEEN_PREFIX = "A14_DIALOG_SEEN_PREFIX"
        private const val CURRENT_THEME_KEY = "CURRENT_THEME_KEY"
        private const val TENCENT_PRIVACY_POLICY_ACCEPT_MISSING =
            "TENCENT_PRIVACY_POLICY_ACCEPT_MISSING"
        private const val TENCENT_EULA_ACCEPT_MISSING = "TENCENT_EULA_ACCEPT_MISSING"
        private const val USER_EMAIL = "USER_EMAIL"
        private const val SALESFORCE_ACCOUNT_ID = "SALESFORCE_ACCOUNT_ID"
        private const val APPTENTIVE_USER_FACTOR = "APPTENTIVE_USER_FACTOR"
        private const val APPTENTIVE_CUSTOMER_ID = "APPTENTIVE_CUSTOMER_ID"
        private const val INITIAL_USER_SUBSCRIPTION = "INITIAL_USER_SUBSCRIPTION"
        private const val INITIAL_USER_SHARE_DATA = "INITIAL_USER_SHARE_DATA"
        private const val USER_AGREEMENT_TO_SHARE_DATA = "USER_AGREEMENT_TO_SHARE_DATA"
        private const val EQ_CUSTOM_PRESET_VALUES = "EQ_CUSTOM_PRESET_VALUES"
        private const val CACHED_DEVICE_ID = "CACHED_DEVICE_ID"
        private const val USER_DENIED_ACCURATE_LOCATION = "USER_DENIED_ACCURATE_LOCATION"
        private const val SUPPORTED_JETT_DEVICE = "SUPPORTED_JETT_DEVICE"
        private const val IMAGES_LAST_UPDATED = "IMAGES_LAST_UPDATED"
        private const val ADAPTIVE_ANC_INFO_SHOWN = "ADAPTIVE_ANC_INFO_SHOWN"
    }

    // Mode 0 is Context.MODE_PRIVATE. getSharedPreferences returns one shared instance per file
    // name in the process, so every AppPreferences sees the same values.
    init {
        preferences = context.getSharedPreferences(
            PREFERENCES_NAME,
            0
        )
    }
}
