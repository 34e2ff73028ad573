/*
 * A checked exception that adds nothing to Exception.
 */
package com.sydalio.android;

public class SydalioException extends Exception {
}
