/*
 * Single log tag string, kept in one place for labeling output.
 */
package com.lorvevel.libfota155x.constant;

public class FotaLogConstants {
    public static final String TAG = "LorvevelFOTA";
}
