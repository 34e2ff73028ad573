// Replacement (missing from the tree): how the SDK should connect a device: connect timeout (ms) and retries after a failed connect.
package com.lorvevel.sdk.api.device;

public class ApiStrategy {
    private int connectTimeout;
    private int maxRetryOnFail;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getMaxRetryOnFail() {
        return maxRetryOnFail;
    }

    public void setMaxRetryOnFail(int maxRetryOnFail) {
        this.maxRetryOnFail = maxRetryOnFail;
    }
}
