/*
 * Holds a module name and version, both empty by default, as toString prints them.
 */
package com.sydalio.android;

public class ProjectModule {
    public String version = "";
    public String name = "";

    @Override
    public String toString() {
        return "ProjectModule: name = " + name + "; version = " + version + ";";
    }
}
