// Replacement of the vendor SDK's result code of a request (missing from the tree).
package com.lorvevel.sdk.api.utils;

public enum LorvevelStatusCode {
    STATUS_SUCCESS("success"),
    STATUS_FAIL("fail"),
    STATUS_TIMEOUT("timeout"),
    STATUS_CANCEL("cancel");

    private final String description;

    LorvevelStatusCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
