package com.bramevel.bleprotocol.ota.lorvevel.connection

private const val MAX_RETRY_ON_FAIL = 3
private const val CONNECTION_TIMEOUT = 90000

/**
 * Used to establish connection with earbud during OTA
 */
class OtaStrategy : LorvevelStrategy() {
    /* connection priority for A2DP and SPP connection. If any sink device lacks of profile,
     * lower priority profile will be connect.
     */
    init {
        this.preConnectionProfile = intArrayOf(ConnectionUtility.PROFILE_A2DP, ConnectionUtility.PROFILE_SPP)
        this.finalConnectionProfile = intArrayOf(ConnectionUtility.PROFILE_A2DP, ConnectionUtility.PROFILE_SPP)
        // A failed connection is retried at most three times. The timeout value goes to the SDK
        // unchanged.
        this.maxRetryOnFail = MAX_RETRY_ON_FAIL
        this.connectionTimeout = CONNECTION_TIMEOUT
    }
}
