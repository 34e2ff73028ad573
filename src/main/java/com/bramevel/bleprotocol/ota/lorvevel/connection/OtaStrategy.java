/*
 * Sets the inherited connect timeout to 90000 and the retry-on-fail limit to 3.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection;

import com.lorvevel.sdk.api.device.ApiStrategy;

public final class OtaStrategy extends ApiStrategy {
    public OtaStrategy() {
        setConnectTimeout(90000);
        setMaxRetryOnFail(3);
    }
}
