/*
 * Generic single-method callback that delivers one result of type T.
 */
package com.sydalio.android;

public interface Callback<T> {

    void onResult(T result);
}
