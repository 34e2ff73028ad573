/*
 * Private constants: a 90000 ms connect timeout and MAX_RETRY of 3.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection;

public final class LorvevelOtaStrategyConfig {
    private static final int CONNECT_TIMEOUT_MS = 90000;
    private static final int MAX_RETRY = 3;
}
