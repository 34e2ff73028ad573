package app.http;

import java.util.Collections;
import java.util.Map;

public class HttpRequestFactory {
    /**
     * Builds a request with no query parameters, so the URL is used exactly as given.
     */
    public HttpGetRequest create(String str) {
        return createWithParams(str, Collections.emptyMap());
    }

    public HttpGetRequest createWithParams(String str, Map<String, String> map) {
        return new HttpGetRequest(str, map);
    }
}
