// Translation SDK part missing from the tree: the body type of an ApiRequest, written from its callers.
package com.sydalio.android;

public enum ContentType {
    JSON
}
