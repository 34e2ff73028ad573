package com.sydalio.android;

public enum UpdateStatus {
    /**
     * sendUpdateWithProxy treats this status as a proxy failure and retries directly.
     */
    UNKNOWN,

    NO_REQUEST_SENT,

    /**
     * The api call was successful
     */
    SUCCESS,

    /**
     * The updated branch is in read-only mode
     */
    READ_ONLY;

    public static UpdateStatus[] getAll(){
        return new UpdateStatus[]{
                UNKNOWN,
                NO_REQUEST_SENT,
                SUCCESS,
                READ_ONLY
        };
    }
}
