/*
 * Builds and sends the request that refreshes the string cache, and handles its result. sendUpdate
 * chooses the groups and languages and reports how many strings the cache holds per language and
 * group. It also adds any missing strings and picks POST when there are missing strings, stats are
 * due or draft mode is on, and GET otherwise. A successful response goes to stringCache, and a
 * successful POST records the stats time in timeStore. On an error, one retry may ask for
 * languages not yet requested before the callback hears the status.
 */
package com.sydalio.android;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.annotation.Nullable;


public class StringsUpdater {
	public final DraftConfig draftConfig;
	public final ProjectSettings projectSettings;
	public final SydalioApi requestQueue;
	public final SydalioPreferences timeStore;
	public final SydalioStore stringCache;
	public final LanguageManager languageResolver;


	/**
	 * Called only from the request's error path, so a response that reaches onSuccess does not
	 * notify it.
	 */
	public interface UpdateCallback {
		void onResult(UpdateStatus status);
	}

	/**
	 * When proxyHost is set, the first attempt goes through it, and only an UNKNOWN status
	 * triggers a second attempt without the proxy; other statuses pass straight through. With no
	 * proxy the caller's callback is used as is.
	 */
	public void sendUpdateWithProxy(
			@Nullable final List<String> groups,
			@Nullable final List<String> languages,
			@Nullable final Map<String, Map<String, String>> missingStrings,
			final UpdateCallback callback)
	{
		String proxy = projectSettings.proxyHost;
		UpdateCallback newCallback = callback;
		if(proxy != null) {
			newCallback = new UpdateCallback() {
				@Override
				public void onResult(UpdateStatus status) {
					if (status != UpdateStatus.UNKNOWN) {
						callback.onResult(status);
					} else {
						// use the alternative url
						SydalioLogger.logWarn(String.format("Failed to use proxy: %s, fallback using the sydalio host", projectSettings.proxyHost));
						// The retry gets the original callback, so a second UNKNOWN is reported
						// rather than retried again.
						sendUpdate(null, groups, languages, missingStrings, true, callback);
					}
				}
			};
		}
		sendUpdate(proxy, groups, languages, missingStrings, true, newCallback);
	}

	public final void sendUpdate(@Nullable final String proxy,
							@Nullable List<String> groups,
							@Nullable List<String> languages,
							@Nullable final Map<String, Map<String, String>> missingStrings,
							final boolean fallbackToDefaultDestination,
							@Nullable final UpdateCallback callback) {

		// A non-empty groups argument takes precedence over the settings, and an empty list counts
		// as absent. Example: groups ["a"] gives ["a", "main"]; no groups anywhere gives ["main"].
		// A duplicate "main" collapses later as a map key.
		final ArrayList<String> groupList = new ArrayList<String>();
		if (groups != null && groups.size() > 0) {
			groupList.addAll(groups);
		} else if (projectSettings.groups != null) {
			groupList.addAll(projectSettings.groups);
		}
		// The main group is always included
		groupList.add("main");

		// Uses the same precedence as for groups. Languages found in the missing strings are added
		// to this set below, so the resolver must return a modifiable set.
		final Set<String> supportedLanguages = (languages != null && languages.size() > 0)
					? languageResolver.getSupportedLanguages(stringCache, languages)
					: languageResolver.getSupportedLanguages(stringCache, projectSettings.languages);

		SydalioLogger.logDebug("update will execute with groups: %s and languages: %s", groupList, supportedLanguages);

		final HashMap<String,Object> parameters = new HashMap<String,Object>();

		boolean sendPost = false;
		// Missing strings force POST. They are sent as language, then key, then value, with a null
		// value sent as an empty string, so {de: {k: null}} becomes {"de":{"k":""}}.
		if(missingStrings != null && missingStrings.size() > 0)
		{
			sendPost = true;

			// Transform missing strings into JSON object
			JSONObject entryJson = new JSONObject();
			try {
				for(Map.Entry<String, Map<String, String>> mapEntry: missingStrings.entrySet())
				{
					final Map<String, String> stringsToAdd = mapEntry.getValue();
					final JSONObject langJson = new JSONObject();
					for(final Map.Entry<String, String> missingEntry :stringsToAdd.entrySet()){
						langJson.put(missingEntry.getKey(), missingEntry.getValue() != null ? missingEntry.getValue() : "");
					}
					entryJson.put(mapEntry.getKey(), langJson);

					// A language that appears only in the missing strings joins the request, so
					// its strings are fetched back too.
					if(!supportedLanguages.contains(mapEntry.getKey())) {
						supportedLanguages.add(mapEntry.getKey());
						SydalioLogger.logDebug("Add missing string lang which was not requested = " + mapEntry.getKey());
					}
				}
			} catch (JSONException e) {
				SydalioLogger.logError("Error 209 - Error preparing Missing Strings. %s",
						e.getLocalizedMessage());
			}
			// Attached even after a JSONException, and then it holds only the languages written
			// before the failure.
			parameters.put("missingEntries", entryJson);
			SydalioLogger.logDebug("missing json %s", entryJson);
		}


		// requestedData maps each language to each group's cached string count, so the server can
		// return only missing or changed strings. In draft mode every count is 0, so everything is
		// fetched. Example: languages {en, de} and groups [main] give {en: {main: n}, de: {main:
		// m}}.
		final HashMap<String, HashMap<String, Integer>> requestedStringsMap =
				new HashMap<String, HashMap<String, Integer>>();
		for(final String lang : supportedLanguages) {

			final HashMap<String, Integer> requests = new HashMap<String, Integer>();
			for(final String group : groupList){
				// save count for cache in requestedString
				int stringsCount = 0;

				if(!this.draftConfig.draft) {
					// Fetch only missing/changed, if we are not in draft mode
					stringsCount = stringCache.getStringCount(group, lang);
				}

				requests.put(group, stringsCount);
			}	
			requestedStringsMap.put(lang, requests);

		}

		// Add requested groups and languages, even if missingStrings were all sent successfully.
		parameters.put("requestedData", requestedStringsMap);

		// Due stats also force POST; the send time is recorded only after a successful POST
		// response.
		if (shouldSendStats()) {
			sendPost = true;
		}

		if(this.draftConfig.draft){
			// include draft parameter in the request
			parameters.put("returnDraft", Boolean.TRUE);
			sendPost = true;
		}


		// The account key is sent only while the cache is enabled.
		final SdkConfigRequest request = new SdkConfigRequest(
						stringCache.getLanguage(),
						Integer.toString(stringCache.getCacheVersion()),
						stringCache.isEnabled() ? stringCache.getAccountKey() : null,
						proxy,
						parameters,
						sendPost ? HttpMethod.POST : HttpMethod.GET,
						new ApiRequest.DeviceInfo2(languageResolver));

		request.listener = new ApiRequest.ResponseCallback() {
			@Override
			public void onSuccess(ResponseReader response) {
				boolean success = false;
				try {
					success = stringCache.sendRequest(response);
				} catch (IOException e) {
					SydalioLogger.logError("Error 210 - IOException %s - StatusCode %d", e.getLocalizedMessage(), 200);
					e.printStackTrace();
				}

				// Any successful POST counts as the monthly stats being sent, including one sent
				// only for missing strings or draft mode.
				if(success){
					SydalioLogger.logVerbose("Response content length (in Bytes): %d", response.contentLength);

					if(request.method == HttpMethod.POST){
						onStatsSent();
					}
				}

				// firstRun is static, so the initialization message is logged once per process, on
				// the first response. It says "successfully" only when the cache accepted that
				// response.
				if (isFirstRun()) {
					setFirstRun(false);
					SydalioLogger.logInfo("%s initialized!", success ?"successfully " : "");
				}
			}

			// A retry happens at most once and only outside draft mode. It re-resolves the
			// original languages argument, keeps the languages not yet requested and sends them
			// with no missing strings, the default groups and fallback off. Example: the first set
			// was {en} and the resolver now gives {en, fr}, so the retry asks for [fr] and its
			// result reaches the callback instead.
			@Override
			public void onError(UpdateStatus status) {
				if (fallbackToDefaultDestination) {
					// if by checking missing languages, which were not fetched yet we can fetch them
					final ArrayList<String> fetchFilteredLanguages = new ArrayList<String>();

					if(!draftConfig.draft){
						final Set<String> missingLanguages = new HashSet<String>();
						for (final String lang : languageResolver.getSupportedLanguages(stringCache, languages)) {
							if (!supportedLanguages.contains(lang)) {
								missingLanguages.add(lang);
								fetchFilteredLanguages.add(lang);
							}
						}

						if (!missingLanguages.isEmpty()) {
							// retry after failed requests with other languages
							sendUpdate(proxy, null, fetchFilteredLanguages, null, false, callback);
							return;
						}
					}
				}

				if (callback != null) {
					callback.onResult(status);
				}
			}
		};

		requestQueue.sendRequest(request);
	}

	/**
	 * Stats are due when there is no resolver, no stored time (a negative value), or a stored time
	 * in a different calendar month or year from now. A stored time in the current month of the
	 * current year gives false.
	 */
	public final boolean shouldSendStats(){
		if(this.languageResolver == null){
			return true;
		}
		long millis = this.timeStore.getLastMau();
		if(millis < 0){
			return true;
		}
		boolean result = true;
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(millis);

		Calendar calNow = Calendar.getInstance();
		if(cal.get( Calendar.MONTH ) == calNow.get( Calendar.MONTH ) && cal.get( Calendar.YEAR ) == calNow.get( Calendar.YEAR )){
			result = false;
		}
		SydalioLogger.logDebug("should send Mau now month: %s last month: %s , result : %s", calNow.get( Calendar.MONTH ), cal.get( Calendar.MONTH ), result);
		return result;
	}

	public final void onStatsSent() {
		long millis = System.currentTimeMillis();
		this.timeStore.setLastMau(millis);
	}

	public StringsUpdater(DraftConfig draftConfig,
                          ProjectSettings projectSettings,
                          SydalioPreferences timeStore,
                          SydalioStore stringCache,
                          LanguageManager languageResolver,
                          SydalioApi requestQueue) {
		this.draftConfig = draftConfig;
		this.projectSettings = projectSettings;
		this.timeStore = timeStore;
		this.stringCache = stringCache;
		this.languageResolver = languageResolver;
		this.requestQueue = requestQueue;
	}

	/**
	 * Shared by all instances for the life of the process; setFirstRun returns the value it
	 * stored.
	 */
	public static boolean firstRun = true;
	public static boolean isFirstRun() {
		return firstRun;
	}

	public static boolean setFirstRun(boolean firstRun) {
		StringsUpdater.firstRun = firstRun;
		return firstRun;
	}
}
