// Translation SDK part missing from the tree: the HTTP method of an ApiRequest, written from its callers.
package com.sydalio.android;

public enum HttpMethod {
    GET,
    POST
}
