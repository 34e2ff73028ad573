/*
 * Creates GET requests; create passes an empty immutable map, so appendQuery leaves the URL
 * unchanged.
 */
package app.http;

import java.util.Collections;
import java.util.Map;

public class HttpRequestFactory {
    public HttpGetRequest create(String url) {
        return createWithParams(url, Collections.emptyMap());
    }

    public HttpGetRequest createWithParams(String url, Map<String, String> params) {
        return new HttpGetRequest(url, params);
    }
}
