/*
 * Project options; StringsUpdater reads proxyHost, groups and languages, where null means unset.
 */
package com.sydalio.android;

import java.util.List;

public class ProjectSettings {

    public boolean disabled = false;
    public boolean enabled = true;
    public String apiKey = null;
    public String branch = null;
    public String proxyHost = null;
    public List<String> groups = null;
    public List<String> languages = null;
}
