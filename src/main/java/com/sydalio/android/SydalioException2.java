/*
 * Checked exception that carries only a message.
 */
package com.sydalio.android;

public class SydalioException2 extends Exception {

    public SydalioException2(String message) {
        super(message);
    }
}
