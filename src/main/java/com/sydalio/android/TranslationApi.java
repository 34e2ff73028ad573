/*
 * Operations on the translation backend: set the active branch, list branches, and upload, sync or
 * download translations per language, the latter four reporting through callbacks.
 */
package com.sydalio.android;

import java.util.List;

public interface TranslationApi {
	void setBranch(AppInfo app);
	void loadBranches(Callback<List<String>> cb);
	void uploadMissing(String lang, ApiRequest.ResponseCallback cb);
	void syncTranslations(String lang, String timestamp, ApiRequest.ResponseCallback cb);
	void downloadTranslations(String lang, ApiRequest.ResponseCallback cb);
}
