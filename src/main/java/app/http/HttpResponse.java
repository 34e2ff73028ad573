package app.http;

/**
 * The status code and body of one HttpGetRequest (missing from the tree; written from its call).
 */
public class HttpResponse {
    private final int code;
    private final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
