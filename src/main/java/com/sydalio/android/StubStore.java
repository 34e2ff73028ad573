/*
 * Placeholder SydalioStore with no data behind it. It reports not initialized and not enabled, and
 * it sends no request. It returns null or 0 for account key, default language, plural rules,
 * groups and string count, and every other method throws RuntimeException. Callers must avoid
 * those throwing methods while this store is in use.
 */
package com.sydalio.android;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class StubStore implements SydalioStore {


	/**
	 * Returns false without using reader or doing any I/O.
	 */
	@Override
	public boolean sendRequest(ResponseReader reader) throws IOException {
		return false;
	}


	@Override
	public Translation getTranslation(String key, String language) {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public String getBaseUrl() {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public String getAppKey() {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public String getAccountKey() {
		return null;
	}


	@Override
	public boolean isLoaded() {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public boolean isEnabled() {
		return false;
	}


	@Override
	public boolean isLanguageSupported(String language) {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public String getLanguage() {
		throw new RuntimeException("This is only a Stub");

	}

	@Override
	public boolean isDebugMode() {
		throw new RuntimeException("This is only a Stub");

	}

	@Override
	public boolean isInitialized() {
		return false;
	}


	@Override
	public @Nullable String getDefaultLanguage() {
		return null;
	}


	@Override
	public String getStringValue(String key, String language) {
		throw new RuntimeException("This is only a Stub");

	}


	@Override
	public int getStringCount(String key, String language) {
		return 0;
	}


    /**
     * Returns null rather than an empty map, so callers must null-check before iterating;
     * getGroups behaves the same way.
     */
    @Override
    public HashMap<String, String> getPluralRules(String language) {
        return null;
    }


    @Override
	public List<AppInfo> getGroups() {
		return null;
	}

	@Override
	public int getCacheVersion() {
		throw new RuntimeException("This is only a Stub");
	}
}
