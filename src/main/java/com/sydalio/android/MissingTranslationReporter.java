/*
 * Collects strings that look untranslated while resources are visited and uploads them in batches.
 * Each on* callback resolves the value shown and compares it with the fallback text, the source
 * text and a per-ID cache. Values that differ go to storeMissingEntry, which checks the key and
 * adds the entry to the pending map the upload timer owns. A new entry arms the timer through
 * queueSend, and when it finishes, or flush forces it, a copy of the pending map is sent. reset
 * must run before the on* callbacks, which read the maps it sets.
 */
package com.sydalio.android;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;

import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MissingTranslationReporter implements ResourceVisitor {

	/**
	 * Ten seconds from the first queued entry to the upload.
	 */
	public static final long SEND_DELAY_MS = 1000 * 10;
	/**
	 * Upper limit, in UTF-8 bytes, for a key to be uploaded; longer keys are dropped.
	 */
	public static final int MAX_KEY_BYTES = 997;
	/**
	 * Compared with the key's UTF-8 byte count; a longer key that equals its value only triggers a
	 * warning.
	 */
	public static final int MAX_KEY_LENGTH = 20;

	public final DraftConfig settings;
	public final ProjectSettings debugSettings;
	public final SydalioStore localeProvider;
	public final LanguageManager validator;
	@Nullable
	public SydalioStrings resourceHook;
	public final StringsUpdater apiClient;
	/**
	 * When true, flush cancels the delay and uploads at once; otherwise flush only registers its
	 * callback and waits for the timer.
	 */
	public final boolean sendImmediately;
	public final UploadTimer uploadTimer;

	/**
	 * Source texts by resource name, set by reset; in the on* callbacks a missing entry counts as
	 * an empty string.
	 */
	public Map<String, String> sourceValues;
	/**
	 * Per string ID, the values already seen for each name; replaced on every reset, so each pass
	 * starts with an empty cache.
	 */
	public HashMap<String, HashMap<String, String>> reportedByLanguage;
	/**
	 * Fallback texts by resource name, set by reset and read like sourceValues.
	 */
	public Map<String, String> fallbackValues;

	/**
	 * Delays uploads: the countdown runs for the given delay, ignores ticks and sends the pending
	 * entries when it finishes.
	 */
	public static class UploadTimer extends CountDownTimer {

		public interface UploadCallback {
			void onResult(UpdateStatus status);
		}

		@Nullable
		public UploadCallback listener;

		/**
		 * Maps language to key to value. A copy is handed to sendUpdateWithProxy, and on success
		 * only the entries in that copy are removed.
		 */
		public final Map<String, Map<String, String>> pendingByLanguage = new HashMap<>();
		public final StringsUpdater apiClient;
		/**
		 * Set by queueSend so further entries do not restart the delay; cleared at the end of
		 * sendPending even when nothing was sent.
		 */
		public boolean queued = false;

		public UploadTimer(long delayMs, StringsUpdater apiClient) {
			// The one-second tick interval has no effect because onTick is empty.
			super(delayMs, 1000);
			this.apiClient = apiClient;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			/* not used */
		}

		@Override
		public void onFinish() {
			sendPending();
		}

		/**
		 * When nothing is pending, no request is made and the listener is not called. Sent entries
		 * are removed only on SUCCESS, so failed entries are sent again next time.
		 */
		public void sendPending() {
			int pending = 0;
			// The copy is taken under the lock, so entries added while the request runs are
			// neither sent nor removed and stay for the next send.
			final Map<String, Map<String, String>> sent = new HashMap<>();
			synchronized (pendingByLanguage) {
				pending = pendingByLanguage.size();
				for (Map.Entry<String, Map<String, String>> entry : pendingByLanguage.entrySet()) {
					sent.put(entry.getKey(), new HashMap<String, String>(entry.getValue()));
				}
			}
			if (pending > 0) {
				SydalioLogger.logVerbose("Send missing Translations.");
				// The request works on the copy with the lock released; the callback takes the
				// lock again before removing anything.
				apiClient.sendUpdateWithProxy(null, null, sent, new StringsUpdater.UpdateCallback() {
					@Override
					public void onResult(UpdateStatus status) {
						if (status == UpdateStatus.SUCCESS) {
							synchronized (pendingByLanguage) {
								SydalioLogger.logInfo("Updated missing Translations.");
								// Remove only the sent entries and keep the object instance.
								for (Map.Entry<String, Map<String, String>> entry : sent.entrySet()) {
									Map<String, String> byLang = pendingByLanguage.get(entry.getKey());
									if (byLang != null) {
										// For example, pending {de: {a, b, c}} with sent {de: {a,
										// b}} leaves {de: {c}}; a language left with no entries is
										// dropped.
										byLang.keySet().removeAll(entry.getValue().keySet());
										if (byLang.isEmpty()) {
											pendingByLanguage.remove(entry.getKey());
										}
									}
								}
							}
						}
						// The listener set by flush hears every status, failures included.
						if (listener != null) {
							listener.onResult(status);
						}
					}
				});
			}
			// Cleared as soon as the request starts, not when it completes, so a new entry can
			// queue another send while this one is in flight.
			queued = false;
		}
	}

	public MissingTranslationReporter(
			DraftConfig settings,
			ProjectSettings debugSettings,
			SydalioStore localeProvider,
			LanguageManager validator,
			@Nullable
			SydalioStrings resourceHook,
			StringsUpdater apiClient,
			boolean sendImmediately
	) {
		this.settings = settings;
		this.debugSettings = debugSettings;
		this.localeProvider = localeProvider;
		this.validator = validator;
		this.resourceHook = resourceHook;
		this.apiClient = apiClient;
		this.sendImmediately = sendImmediately;
		// One timer per reporter, so every language shares a single pending map and delay.
		uploadTimer = new UploadTimer(SEND_DELAY_MS, apiClient);
	}

	@Override
	public boolean isSkipped() {
		return true;
	}

	/**
	 * With nothing queued the callback gets NO_REQUEST_SENT at once. Otherwise it is attached as
	 * the timer's listener and answered when that send returns. With sendImmediately the delay is
	 * cancelled and the send starts now. Because a send clears queued, a later flush with no new
	 * entries completes at once.
	 */
	@Override
	public void flush(final VisitorCallback callback) {
		if (uploadTimer.queued) {
			uploadTimer.listener = new UploadTimer.UploadCallback() {
				@Override
				public void onResult(UpdateStatus status) {
					callback.onComplete(status);
				}
			};
			if (sendImmediately) {
				uploadTimer.cancel();
				uploadTimer.sendPending();
			}
		} else {
			callback.onComplete(UpdateStatus.NO_REQUEST_SENT);
		}
	}

	@Override
	public void reset(Map<String, String> sourceValues, Map<String, String> fallbackValues) {
		// The value maps are stored as given, and the cache is rebuilt so values seen in earlier
		// passes no longer suppress reports.
		reportedByLanguage = new HashMap<>();
		this.sourceValues = sourceValues;
		this.fallbackValues = fallbackValues;
	}

	@Override
	public void collectKey(String language, String stringID, @Nullable String localizedValueCurrent) {
		if (!isReportingEnabled()) {
			return;
		}
		if ((debugSettings.disabled || validator.isInBundle(stringID)) && localeProvider.isLoaded() && localeProvider.isLanguageSupported(language)) {
			storeMissingEntry(language, stringID, localizedValueCurrent);
		}
	}

	@Override
	public void onString(Context context, String fileLocale, String qualifier, String stringID, @Nullable String contentForKey, String defaultString, Integer id, Resources resources) {
		// Starts empty so a failed lookup still leaves a non-null value to compare.
		String localizedValue = "";
		if (!isReportingEnabled()) {
			return;
		}
		final boolean isTranslated = resourceHook != null && resourceHook.hasNonEmptyTranslation(context, defaultString, qualifier);
		/* skip strings that are already translated and have content for the key */
		if (!isTranslated || contentForKey == null) {
			// A missing resource leaves the value empty, and an empty value passes the comparison
			// only when the fallback and source texts are both non-empty.
			try {
				localizedValue = resources.getString(id);
			} catch (Resources.NotFoundException e) {
				SydalioLogger.logDebug(e.toString());
				SydalioLogger.logDebug("Exception trying to get String with key(4) : %s and id : %s for locale : %s - %s", defaultString, id, qualifier, e.getMessage());
			}

			String hookedTranslationData = LanguageManager.getLocalizedValue(qualifier, defaultString, localeProvider.getBaseUrl());
			if (hookedTranslationData != null) {
				localizedValue = hookedTranslationData;
			}
			String fallbackValue = fallbackValues.get(defaultString);
			String sourceText = sourceValues.get(defaultString);
			HashMap<String, String> cache = reportedByLanguage.get(stringID);
			String cashedValue = null;
			if (cache == null) {
				cache = new HashMap<>();
				reportedByLanguage.put(stringID, cache);
			} else {
				cashedValue = cache.get(defaultString);
			}
			if (cashedValue == null) {
				/* be sure these are non-null strings */
				cashedValue = "";
			}
			if (fallbackValue == null) {
				fallbackValue = "";
			}
			if (sourceText == null) {
				sourceText = "";
			}
			if (qualifier.contentEquals(localeProvider.getBaseUrl())) {
				/* in the base language both values are compared as empty strings */
				fallbackValue = "";
				sourceText = "";
			}
			// For example, outside the base language a value 'Hallo' with fallback and source
			// 'Hello' differs from both and continues.
			if (
					!localizedValue.contentEquals(fallbackValue)
							&& !localizedValue.contentEquals(sourceText)
			) {
				// With no content for the key, the value is cached under the resource name and
				// uploaded only when the hook reports no translation. With content, nothing is
				// uploaded when the value equals the cached one or the name is not in the bundle.
				if (contentForKey == null) {
					if (!validator.isInBundle(defaultString)) {
						return;
					}
					/* store the key here, so we can use it to retrieve the value later */
					cache.put(defaultString, localizedValue);
					if (isTranslated) {
						/* just block upload this time, as the translation has been found */
						return;
					}
				} else if (
						localizedValue.contentEquals(cashedValue)
								|| !validator.isInBundle(defaultString)
				) {
					return;
				}
				// Stored under the file's locale and the resource name, not the string ID.
				storeMissingEntry(fileLocale, defaultString, localizedValue);
			}
		}
	}

	@Override
	public void onPlural(Context context, String fileLocale, String qualifier, String stringID, @Nullable String contentForKey, String name, Integer id, String defaultString, Integer pluralCount, Resources resources) {
		if (!isReportingEnabled()) {
			return;
		}

		final boolean isTranslated = resourceHook != null && resourceHook.hasNonEmptyTranslation(context, defaultString, qualifier);
		/* skip strings that are already translated and have content for the key */
		if (!isTranslated || contentForKey == null) {
			String localizedValue = "";
			try {
				localizedValue = resources.getQuantityString(id, pluralCount);
			} catch (Resources.NotFoundException e) {
				SydalioLogger.logDebug(e.toString());
				SydalioLogger.logDebug("Exception trying to get String with key(5) : %s and id : %s for locale : %s - %s", name, id, qualifier, e.getMessage());
			}
			String hookedTranslationData = LanguageManager.getLocalizedValue(qualifier, defaultString, localeProvider.getBaseUrl());
			if (hookedTranslationData != null) {
				localizedValue = hookedTranslationData;
			}

			String fallbackValue = fallbackValues.get(defaultString);
			String sourceText = sourceValues.get(defaultString);
			HashMap<String, String> cache = reportedByLanguage.get(stringID);
			String cashedValue = null;
			if (cache == null) {
				cache = new HashMap<>();
				reportedByLanguage.put(stringID, cache);
			} else {
				cashedValue = cache.get(name);
			}

			if (cashedValue == null) {
				/* be sure these are non-null strings */
				cashedValue = "";
			}
			if (fallbackValue == null) {
				fallbackValue = "";
			}
			if (sourceText == null) {
				sourceText = "";
			}
			if (qualifier.contentEquals(localeProvider.getBaseUrl())) {
				/* in the base language both values are compared as empty strings */
				fallbackValue = "";
				sourceText = "";
			}
			if (
					!localizedValue.contentEquals(fallbackValue)
							&& !localizedValue.contentEquals(sourceText)
			) {
				if (contentForKey == null) {
					if (!validator.isInBundle(name)) {
						return;
					}
					/* store the key here, so we can use it to retrieve the value later */
					cache.put(defaultString, localizedValue);
					if (isTranslated) {
						/* just block upload this time, as the translation has been found */
						return;
					}
				} else if (
						localizedValue.contentEquals(cashedValue)
								|| !validator.isInBundle(name)
				) {
					return;
				}
				storeMissingEntry(fileLocale, defaultString, localizedValue);
			}
		}
	}

	@Override
	public void onStringArrayItem(Context context, String fileLocale, String qualifier, String stringID, @Nullable String contentForKey, String name, String defaultString, String defaultValue, Integer idx, Resources resources) {
		if (!isReportingEnabled()) {
			return;
		}

		final boolean isTranslated = resourceHook != null && resourceHook.hasNonEmptyTranslation(context, defaultString, qualifier);
		/* skip strings that are already translated and have content for the key */
		if (!isTranslated || contentForKey == null) {
			String localizedValue = defaultValue;
			String hookedTranslationData = LanguageManager.getLocalizedValue(qualifier, defaultString, localeProvider.getBaseUrl());
			if (hookedTranslationData != null) {
				localizedValue = hookedTranslationData;
			}
			String fallbackValue = fallbackValues.get(defaultString);
			String sourceText = sourceValues.get(defaultString);
			HashMap<String, String> cache = reportedByLanguage.get(stringID);
			String cashedValue = null;
			if (cache == null) {
				cache = new HashMap<>();
				reportedByLanguage.put(stringID, cache);
			} else {
				cashedValue = cache.get(name);
			}

			if (cashedValue == null) {
				/* be sure these are non-null strings */
				cashedValue = "";
			}
			if (fallbackValue == null) {
				fallbackValue = "";
			}
			if (sourceText == null) {
				sourceText = "";
			}
			if (qualifier.contentEquals(localeProvider.getBaseUrl())) {
				/* in the base language both values are compared as empty strings */
				fallbackValue = "";
				sourceText = "";
			}
			if (
					localizedValue != null
							&& !localizedValue.contentEquals(fallbackValue)
							&& !localizedValue.contentEquals(sourceText)
			) {
				if (contentForKey == null) {
					if (!validator.isInBundle(name)) {
						return;
					}
					/* store the key here, so we can use it to retrieve the value later */
					cache.put(defaultString, localizedValue);
					if (isTranslated) {
						/* just block upload this time, as the translation has been found */
						return;
					}
				} else if (
						localizedValue.contentEquals(cashedValue)
								|| !validator.isInBundle(name)
				) {
					return;
				}
				storeMissingEntry(fileLocale, defaultString, localizedValue);
			}
		}
	}

	/**
	 * With a null hook, isTranslated is false for every string in the on* callbacks.
	 */
	public void setResourceHook(SydalioStrings resourceHook) {
		this.resourceHook = resourceHook;
	}

	/**
	 * Checks the key before queueing: a null key is ignored, and an empty one throws when debug
	 * settings are enabled and is otherwise skipped with a warning. Keys over MAX_KEY_BYTES are
	 * dropped, line separators are stripped, and a key left empty is skipped. Only a new language
	 * and key pair arms the upload timer.
	 */
	public final void storeMissingEntry(String language, String key, String value) {
		if (key == null) {
			return;
		} else if (key.isEmpty()) {
			if (debugSettings.enabled) {
				throw new RuntimeException(String.format("The key with the value: '%s' for the language '%s' is empty. Contact Sydalio support for more information.", value, language));
			} else {
				SydalioLogger.logWarn("The key with the value: '%s' for the language '%s' is empty. Skipped for missing string upload.", value, language);
				return;
			}
		}
		try {
			// Bytes, not characters: 500 two-byte characters give 1,000 bytes, which exceeds 997.
			final int keyBytes = key.getBytes("UTF-8").length;
			if (keyBytes > MAX_KEY_BYTES) {
				SydalioLogger.logError("You are using an ID that is to large to be uploaded to Sydalio since the maximum ID length is %d Bytes while yours is %d. Please shorten the ID: %s", MAX_KEY_BYTES, keyBytes, key);
				return;
			} else if (key.equals(value) && keyBytes > MAX_KEY_LENGTH) {
				SydalioLogger.logWarn("Key %s is the same as the source text and contains whitespace or is a longer string than recommended. This can lead to localisation errors. Please consider using a shorter key for this text", key);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// On Android the separator is a newline, so a key "a\nb" becomes "ab".
		final String lineSep = System.getProperty("line.separator");
		if (key.contains(lineSep)) {
			key = key.replace(lineSep, "");
			if (key.isEmpty()) {
				SydalioLogger.logWarn("storeMissingEntry key %s only consists of a new line, this is not supported", key);
				return;
			} else {
				SydalioLogger.logWarn("storeMissingEntry key %s contains a new line, this is not supported, please use single line keys", key);
			}
		}

		// A repeated language and key keeps its first value and does not re-arm the timer.
		if (addIfAbsent(language, key, value)) {
			SydalioLogger.logVerbose("storeMissingEntry storing now : language %s, key %s, value %s, collect : %s", language, key, value, localeProvider.isLoaded());
			queueSend();
		}
	}

	/**
	 * Synchronized so concurrent entries cannot both arm the timer. While queued, the running
	 * delay is kept, so later entries join the same upload without pushing it back. The cancel
	 * before start ensures only one countdown runs.
	 */
	public final synchronized boolean queueSend() {
		SydalioLogger.logVerbose("Queue send missing Translations.");
		if (uploadTimer.queued) {
			SydalioLogger.logDebug("Already queued...");
			return false;
		}
		uploadTimer.queued = true;
		uploadTimer.cancel();
		uploadTimer.start();
		return true;
	}

	/**
	 * Reporting runs in draft mode or while a debugger is attached; collectKey and each on*
	 * callback check this first.
	 */
	public final boolean isReportingEnabled() {
		return settings.draft || validator.isDebuggerAttached();
	}

	/**
	 * Creates the language map on first use and returns false when the key is already pending, so
	 * the first value is kept until it is sent.
	 */
	public final boolean addIfAbsent(String language, String key, String value) {
		Map<String, String> byLang = uploadTimer.pendingByLanguage.get(language);
		if (byLang == null) {
			byLang = new HashMap<String, String>();
			uploadTimer.pendingByLanguage.put(language, byLang);
		}
		if (byLang.containsKey(key)) {
			return false;
		}
		byLang.put(key, value);
		return true;
	}
}
