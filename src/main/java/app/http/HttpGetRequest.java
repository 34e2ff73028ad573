/*
 * Performs one HTTPS GET and returns its status code and body. The constructor fixes the URL and
 * the query parameters, and addHeader collects the headers. execute appends the encoded query,
 * applies the headers and reads the whole body as UTF-8 text. Whether it succeeds or fails,
 * execute closes the stream and disconnects.
 */
package app.http;

import com.google.firebase.crashlytics.internal.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {
    private static final String METHOD_GET = "GET";
    /**
     * The read and connect timeouts are both 10 seconds; execute passes the connect value as a
     * literal.
     */
    private static final int READ_TIMEOUT_MS = 10000;
    private static final int BUFFER_SIZE = 8192;
    private final String url;
    private final Map<String, String> params;
    private final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Keys are appended as given and values are URL-encoded as UTF-8, with a null value becoming
     * empty. Order follows the map's iteration. For example, a="x y" followed by b=null gives
     * a=x+y&b=.
     */
    private String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Iterator<Map.Entry<String, String>> iter = params.entrySet().iterator(); iter.hasNext(); ) {
            Map.Entry<String, String> entry = iter.next();
            boolean isFirst = sb.length() == 0;
            if (!isFirst) {
                sb.append("&");
            }
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    private String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        String query = buildQuery(params);
        // An empty query returns the URL unchanged. A URL containing ? gets &query, or just query
        // if it already ends in &; any other URL gets ?query. For example, /p plus a=1 becomes
        // /p?a=1, while /p?x=2 becomes /p?x=2&a=1.
        return query.isEmpty() ? url : url.contains("?") ? url + (url.endsWith("&") ? query : "&" + query) : url + "?" + query;
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] buffer = new char[BUFFER_SIZE];
        StringBuilder sb = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(buffer);
            if (read == -1) {
                return sb.toString();
            }
            sb.append(buffer, 0, read);
        }
    }

    public HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection connection = null;
        int responseCode;
        try {
            String requestUrl = appendQuery(this.url, this.params);
            Logger.getLogger().v("GET Request URL: " + requestUrl);
            URL url = new URL(requestUrl);
            // The cast requires an https URL; for any other scheme, openConnection returns a
            // different connection type and the cast throws ClassCastException.
            connection = (HttpsURLConnection) url.openConnection();
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod(METHOD_GET);
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                connection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            connection.connect();
            responseCode = connection.getResponseCode();
            // For an error status, HttpURLConnection.getInputStream throws IOException. execute
            // then propagates it after the finally block cleans up, instead of returning a
            // response.
            inputStream = connection.getInputStream();
            if (inputStream != null) {
                body = readStream(inputStream);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return new HttpResponse(responseCode, body);
    }

    /**
     * A repeated name replaces the earlier value because headers is a map. Returns this for
     * chaining, and must be called before execute to take effect.
     */
    public HttpGetRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public HttpGetRequest addHeaderEntry(Map.Entry<String, String> entry) {
        return addHeader(entry.getKey(), entry.getValue());
    }
}
