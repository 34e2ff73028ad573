/*
 * Holds a generated integer resource identifier for the app name string.
 */
package com.bramevel.bleprotocol.connectionservice;

public final class ResourceIds {

    public static final class string {
        public static final int app_name = 2131886289;
        private string() {
        }
    }

    private ResourceIds() {
    }
}
