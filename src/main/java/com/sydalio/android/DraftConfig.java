/*
 * One flag; when true, StringsUpdater requests every string and forces POST.
 */
package com.sydalio.android;

public class DraftConfig {
    public boolean draft;
}
