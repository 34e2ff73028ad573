/*
 * Sends SDK requests to a web service over HttpURLConnection and reports each outcome to a
 * listener as an UpdateStatus. sendRequest picks one of two paths. Tag uploads are posted as JSON
 * on a one-off background thread, and their status comes back through the Handler. Every other
 * request runs synchronously through HttpRequestTask: it builds the body, opens the connection,
 * sets headers and an HMAC-SHA256 signature keyed by the app key, writes the body, then branches
 * on the response code. Both paths sign a string of the form X + body + X and share getBaseUrl,
 * and error bodies are read through errorStreamOf only to log their "message" field.
 */
package com.sydalio.android;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class SydalioApi {
    public static final String DEFAULT_BASE_URL = "https://sdkapicdn.sydalio.com";

    /**
     * Only the tag upload uses this, to deliver its final status on the handler's thread.
     */
    public final Handler handler;
    /**
     * A non-empty branch value here replaces the default host in every URL built by this class.
     */
    public final ProjectSettings config;
    /**
     * Supplies the app key for every HMAC, and the language, account key and enabled flag used to
     * build the tag-upload endpoint.
     */
    public final SydalioStore credentials;
    public final LanguageManager signer;

    /**
     * A null or empty branch falls back to DEFAULT_BASE_URL; any other branch string is returned
     * whole and used as the URL prefix.
     */
    public String getBaseUrl() {
        if (config.branch != null && !config.branch.isEmpty())
            return config.branch;
        return DEFAULT_BASE_URL;
    }

    /**
     * Non-tag requests run on the calling thread, because HttpRequestTask.execute does its network
     * work inline; only the tag upload moves to another thread.
     */
    public void sendRequest(final ApiRequest request) {
        // SydalioRequest instances bypass HttpRequestTask and go through the tag upload, which
        // builds its own URL, body and signature.
        if (request instanceof SydalioRequest) {
            final SydalioRequest areq = (SydalioRequest) request;
            // The request's payload field is passed as the tag name, so a blank payload ends with
            // NO_REQUEST_SENT.
            uploadAllKeysWithTag(areq.keys, areq.payload, request.listener);
            return;
        }
        // An explicit request.path replaces the base URL; with path null and no branch, endpoint e
        // becomes DEFAULT_BASE_URL + "/" + e.
        final String url = String.format("%s/%s", request.path == null ? getBaseUrl() : request.path, request.getEndpoint());
        new HttpRequestTask(url, request, credentials, signer).execute();
    }

	/**
	 * One instance serves one request: execute fills in body and connection, and the helper
	 * methods below read them, so they assume execute's order.
	 */
	public static class HttpRequestTask {
        public final String url;
        public final ApiRequest request;
        public final LanguageManager signer;
        public final SydalioStore credentials;

        public HttpURLConnection connection;
        public String body;

        public HttpRequestTask(String url, ApiRequest request, SydalioStore credentials, LanguageManager signer) {
            this.url = url;
            this.request = request;
            this.credentials = credentials;
            this.signer = signer;
        }

        /**
         * The order matters. The body must exist before openConnection, because GET puts it in
         * the query, and before applyHmac, which signs it. Headers and HMAC must be set before
         * writeBody opens the output stream, because HttpURLConnection rejects request properties
         * once connected.
         */
        public void execute() {
            // Only JSON transport produces a body; otherwise body stays null and applyHmac adds no
            // hmac header.
            if (request.transport == ContentType.JSON) {
                final JSONObject json = buildJsonBody();
                // handleResponse gets the object before toString, so anything it adds to it is
                // sent and signed.
                request.handleResponse(json);
                body = json.toString();
            }
            openConnection();
            // Any failure in openConnection leaves connection null, and the caller only learns
            // NO_REQUEST_SENT.
            if (connection == null) {
                request.listener.onError(UpdateStatus.NO_REQUEST_SENT);
                return;
            }
            try {
                connection.setRequestMethod(getMethodName());
            } catch (ProtocolException err) {
            }
            applyHeaders();
            applyHmac();
            if (!writeBody()) {
                request.listener.onError(UpdateStatus.NO_REQUEST_SENT);
                return;
            }
            try {
                // Only 200 counts as success; any other code, including other 2xx values such as
                // 204, goes to handleErrorResponse and ends as UNKNOWN.
                final int status = connection.getResponseCode();
                switch (status) {
                    case 200:
                        // A null reader means the stream could not be opened; onSuccess is then
                        // skipped, but the listener still receives SUCCESS below.
                        ResponseReader reader = openResponseReader();
                        if (reader != null)
                            request.listener.onSuccess(reader);
                        connection.disconnect();
                        // The final status arrives through onError even on success, after
                        // onSuccess has run.
                        request.listener.onError(UpdateStatus.SUCCESS);
                        break;
                    default:
                        handleErrorResponse(status);
                        break;
                }
            } catch (IOException err) {
                SydalioLogger.logError("Error 208 - IOException %s - StatusCode %d", err.getLocalizedMessage(), -1);
                err.printStackTrace();
                request.listener.onError(UpdateStatus.UNKNOWN);
            }
        }

        public final void openConnection() {
            try {
                String request_url = url;
                // For GET the whole JSON body becomes one URL-encoded query value, e.g. {"a":1}
                // turns into ?params=%7B%22a%22%3A1%7D.
                if (this.request.method == HttpMethod.GET) {
                    request_url += "?params=" + URLEncoder.encode(this.body, "UTF-8");
                }
                connection = (HttpURLConnection) new URL(request_url).openConnection();
                SydalioLogger.logDebug("sydalio host url '%s'", request_url);
            } catch (MalformedURLException err) {
                SydalioLogger.logError("Error 203a - MalformedURLException %s", err.getLocalizedMessage());
            } catch (IOException err) {
                SydalioLogger.logError("Error 203b - IOException %s", err.getLocalizedMessage());
            } catch (Exception err) {
                SydalioLogger.logError("Error 203c - Exception %s", err.getLocalizedMessage());
            }
        }

        public final String getMethodName() {
            String method;
            // Every method other than POST is sent as GET.
            switch (request.method) {
                case POST:
                    method = "POST";
                    break;
                default:
                    method = "GET";
            }
            return method;
        }

        public final JSONObject buildJsonBody() {
            Map<String, Object> params_map = request.params;
            // Device info goes into the body only for POST, while GET carries it as headers in
            // applyHeaders. putAll writes into request.params itself, and device values replace
            // params entries that have the same key.
            if (request.deviceInfo != null && request.method == HttpMethod.POST) {
                params_map = (params_map == null) ? new HashMap<String, Object>() : params_map;
                final Map<String, String> deviceInfo = request.deviceInfo.values;
                params_map.putAll(deviceInfo);
            }
            JSONObject json = new JSONObject();
            // A null params map yields an empty object, so the body is "{}".
            for (String key : (params_map == null) ? new HashMap<String, Object>().keySet() : params_map.keySet()) {
                try {
                    Object entry = params_map.get(key);
                    // Lists keep only their String elements, e.g. ["a", 3, "b"] becomes ["a","b"].
                    if (entry instanceof List) {
                        JSONArray json_array = new JSONArray();
                        for (Object obj : ((List) entry)) {
                            if (obj instanceof String) {
                                json_array.put((String) obj);
                            }
                        }
                        entry = json_array;
                    } else if (entry instanceof HashMap<?, ?>) {
                        JSONObject json_object = new JSONObject();
                        for (Object json_key : ((HashMap) entry).keySet()) {
                            if (json_key instanceof String && ((HashMap) entry).get(json_key) instanceof HashMap) {
                                JSONObject json_sub_object = new JSONObject();
                                HashMap hash_map = (HashMap) ((HashMap) entry).get(json_key);
                                for (Object sub_key : hash_map.keySet()) {
                                    if (sub_key instanceof String && hash_map.get(sub_key) instanceof Integer) {
                                        final String value = (String) sub_key;
                                        final Integer valueInteger = (Integer) hash_map.get(sub_key);
                                        json_sub_object.put(value, valueInteger);
                                    }
                                }
                                json_object.put((String) json_key, json_sub_object);
                            }
                        }
                        json.put(key, json_object);
                        // continue skips the generic put below, which would otherwise replace the
                        // filtered object with the raw map.
                        continue;
                    }
                    json.put(key, entry);
                } catch (JSONException err) {
                    SydalioLogger.logError("Error 205 - Error creating JSONObject: %s", err.getLocalizedMessage());
                }
            }
            return json;
        }

        public final boolean writeBody() {
            // Only POST writes a body; GET already carries it in the URL and returns true without
            // touching the output stream.
            if (request.method == HttpMethod.POST) {
                connection.setDoOutput(true);
                // The fixed length and the written bytes both come from getBytes in the platform
                // default charset, so they agree; streaming mode must be set before
                // getOutputStream.
                connection.setFixedLengthStreamingMode(body.getBytes().length);
                try {
                    OutputStream out = connection.getOutputStream();
                    out.write(body.getBytes());
                    out.flush();
                } catch (IOException err) {
                    SydalioLogger.logError("Error 204 - IOException %s - StatusCode %d", err.getLocalizedMessage(), -1);
                    // False makes execute report NO_REQUEST_SENT.
                    return false;
                }
            }
            return true;
        }

        public final void applyHeaders() {
            // The timestamp header carries request.name, the same value that wraps the body in
            // applyHmac's signed string.
            connection.setRequestProperty("timestamp", request.name);
            if (request.method == HttpMethod.POST) {
                connection.setRequestProperty("X-Integration", buildIntegrationHeader(signer));
            }
            if (request.transport == ContentType.JSON) {
                connection.setRequestProperty("Content-Type", "application/json");
            }
            // The request's own headers are applied last, and setRequestProperty replaces existing
            // values, so a same-named header here overrides the ones set above.
            Map<String, String> headers_map = request.getHeaders();
            if (request.deviceInfo != null && request.method == HttpMethod.GET) {
                headers_map = (headers_map == null) ? new HashMap<>() : headers_map;
                headers_map.putAll(request.deviceInfo.values);
            }
            if (headers_map != null) {
                for (Map.Entry<String, String> entry : headers_map.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
        }

        public final void applyHmac() {
            if (body != null) {
                // The signed text is name + body + name: with name "n" and body "{}" it is "n{}n",
                // keyed with the app key.
                final String hmac = LanguageManager.hmacSha256(request.name + body + request.name, credentials.getAppKey());
                connection.setRequestProperty("hmac", hmac);
            }
        }

        /**
         * The tag upload reaches this through getIntegrationHeader, so both paths send the same
         * platform code.
         */
        public static String buildIntegrationHeader(LanguageManager signer) {
            final PlatformHelper helper = new PlatformHelper();
            return helper.platformCodeOf(helper.detectPlatformType(signer));
        }

        /**
         * Every outcome ends with UNKNOWN to the listener, whether or not the body parses and
         * whether or not reading throws; the body text is used only for logging.
         */
        public final void handleErrorResponse(int status_code) {
            String message = null;
            try {
                StringBuilder builder = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(errorStreamOf(connection)));
                String line = "";
                // Lines are joined without separators, which keeps the text valid for JSON
                // parsing.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                final String responseStr = builder.toString();
                connection.disconnect();
                JSONObject error_object = null;
                try {
                    error_object = new JSONObject(responseStr);
                } catch (Exception err) {
                    SydalioLogger.logError("Error 206a - Exception while parsing response. (%s, StatusCode = %d)", err.getLocalizedMessage(), status_code);
                }
                if (error_object == null) {
                    SydalioLogger.logError("Error 206b - Failed to parse json response. (%s, StatusCode = %d)", responseStr, status_code);
                } else {
                    try {
                        // getString throws when "message" is absent; that is logged at debug level
                        // and leaves message null.
                        message = error_object.getString("message");
                    } catch (JSONException err) {
                        SydalioLogger.logDebug("Error 206c doesn't contain a message. (%s, StatusCode = %d)", responseStr, status_code);
                    }
                    SydalioLogger.logError("Error 206d - Response ErrorMessage: %s - StatusCode: %d", (message == null) ? "No message found" : message, status_code);
                }
            } catch (IOException err) {
                SydalioLogger.logError("Error 206e - IOException %s - StatusCode %d", err, status_code);
                err.printStackTrace();
            }
            request.listener.onError(UpdateStatus.UNKNOWN);
        }

        @Nullable
        public final ResponseReader openResponseReader() {
            ResponseReader reader = null;
            try {
                // The gzip check is an exact, case-sensitive match; any other Content-Encoding
                // value, or none, is read as plain UTF-8.
                if (connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
                    GZIPInputStream gzipStream = new GZIPInputStream(connection.getInputStream());
                    reader = new ResponseReader(new InputStreamReader(gzipStream, "UTF-8"));
                } else {
                    reader = new ResponseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException err) {
                SydalioLogger.logError("Error 207 - IOException %s - StatusCode %d", err, 200);
                err.printStackTrace();
            } catch (IOException err) {
                // The IOException is logged and null is returned, like the encoding failure above.
                SydalioLogger.logError("Error 207 - IOException %s - StatusCode %d", err, 200);
                err.printStackTrace();
            }
            return reader;
        }

	}

    public SydalioApi(Handler handler, ProjectSettings config, SydalioStore credentials, LanguageManager signer) {
        this.handler = handler;
        this.config = config;
        this.credentials = credentials;
        this.signer = signer;
	}

	/**
	 * Returns at once. A blank tag name is rejected on the calling thread; otherwise a fresh
	 * single-thread executor does the network work and the result reaches listener through
	 * handler.
	 */
	public void uploadAllKeysWithTag(List<String> keyList, final String tagName, final ApiRequest.ResponseCallback listener) {
        // Whitespace-only tags such as "  " count as blank, so no request is sent.
        if (tagName == null || tagName.trim().length() == 0) {
            listener.onError(UpdateStatus.NO_REQUEST_SENT);
            return;
        }
        if (keyList == null) {
            // A null list is sent as an empty keys array.
            keyList = new ArrayList<>();
        }
        SydalioLogger.logDebug("uploadKeysWithTag");
        final Map<String, Object> payload = new HashMap<>();
        payload.put("tagName", tagName);
        payload.put("keys", keyList);

        // A new executor is created per call; shutdown below lets the submitted task finish and
        // then lets the thread end.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {

			private String getEndpoint() {
				final String uploadBaseUrl = SydalioApi.this.getBaseUrl();
				// When credentials are enabled the path adds the account key under /branch/;
				// otherwise it holds only the language segment.
				if (!credentials.isEnabled()) {
                    return uploadBaseUrl + "/v3/mobile-apps/sdk/" + credentials.getLanguage() + "/screenTag";
				} else {
                    return uploadBaseUrl + "/v3/mobile-apps/sdk/" + credentials.getLanguage() + "/branch/" + credentials.getAccountKey() + "/screenTag";
				}
			}

			@Override
			public void run() {
				final String endpoint = getEndpoint();
				// The Map constructor turns the keys list into a JSON array, e.g. tagName "t" with
				// keys ["k1"] gives "keys":["k1"] beside "tagName":"t".
				final JSONObject json = new JSONObject(payload);
				// Whole seconds as text, so 5,999 ms becomes "5"; the same string is sent as the
				// timestamp header and wraps the body in the signed text.
				final String timestamp = Long.toString(Calendar.getInstance().getTimeInMillis() / 1000);
				final String paramstring = json.toString();
				SydalioLogger.logDebug("paramstring : %s", paramstring);
		
				final String hmac = LanguageManager.hmacSha256(timestamp + paramstring + timestamp, credentials.getAppKey());
				HttpURLConnection connection = null;
				// Starts as UNKNOWN and changes only for 200 or 400, so exceptions and all other
				// codes report UNKNOWN.
				UpdateStatus status = UpdateStatus.UNKNOWN;
				try {
					connection = (HttpURLConnection) new URL(endpoint).openConnection();
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/json");
					connection.setRequestProperty("timestamp", timestamp);
					connection.setRequestProperty("hmac", hmac);
					connection.setRequestProperty("X-Integration", getIntegrationHeader());
		
					connection.setDoOutput(true);
		
					OutputStream out = connection.getOutputStream();
					out.write(paramstring.getBytes());
					out.flush();

					int res = connection.getResponseCode();
					switch (res) {
						case HttpURLConnection.HTTP_OK: {
							status = UpdateStatus.SUCCESS;
							SydalioLogger.logDebug("uploadAllKeysWithTag finished OK");
						}
						break;
						case HttpURLConnection.HTTP_BAD_REQUEST: {
							// A 400 is reported as READ_ONLY without reading its body.
							status = UpdateStatus.READ_ONLY;
							SydalioLogger.logError("Failed to upload string ids with tag. The current branch is set to read-only.");
						}
						break;
						default: {
							SydalioLogger.logError("Failed to uploadAllKeysWithTag!");

							String message = null;
							StringBuilder builder = new StringBuilder();
							BufferedReader reader = new BufferedReader(new InputStreamReader(errorStreamOf(connection)));
							String line = "";
							while ((line = reader.readLine()) != null) {
								builder.append(line);
							}
							final String responseStr = builder.toString();
							connection.disconnect();
		
							JSONObject error_object = null;
							try {
								error_object = new JSONObject(responseStr);
							} catch (Exception err) {
								SydalioLogger.logError("Error 166 - Exception while parsing response. (%s)", err.getLocalizedMessage());
							}
							if (error_object == null) {
								SydalioLogger.logError("Error 167 - Failed to parse json response. (%s)", responseStr);
							} else {
								try {
									message = error_object.getString("message");
								} catch (JSONException err) {
									SydalioLogger.logDebug("Error doesn't contain a message. (%s)", responseStr);
								}
								SydalioLogger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", (message == null) ? "No message found" : message, res);
							}
						}
					}

					connection.disconnect();
				} catch (MalformedURLException err) {
					SydalioLogger.logError("Error 169 - MalformedURLException %s", err.getLocalizedMessage());
					// These returns still run the finally block, so the listener is called on
					// every path.
					return;
				} catch (IOException err) {
					SydalioLogger.logError("Error 170 - IOException %s", err.getLocalizedMessage());
					return;
				} catch (Exception err) {
					SydalioLogger.logError("Error 171d - Exception %s", err.getLocalizedMessage());
					return;
				} finally {
					if (connection != null) {
						connection.disconnect();
					}
                    final UpdateStatus finalStatus = status;
					// A zero delay still goes through the handler's queue, so listener runs on the
					// handler's thread rather than the executor's.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							listener.onError(finalStatus);
						}
					}, 0);
				}
			}
		});
		executor.shutdown();
	}

    public String getIntegrationHeader() {
        return HttpRequestTask.buildIntegrationHeader(signer);
    }

    /**
     * Prefers the error stream and falls back to getInputStream when it is null; for an error
     * status that call can throw IOException, which the callers log.
     */
    private static InputStream errorStreamOf(HttpURLConnection connection) throws IOException {
        final InputStream stream = connection.getErrorStream();
        return (stream != null) ? stream : connection.getInputStream();
    }
}
